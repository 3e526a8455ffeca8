/*
 * Four-string alert record; implementing java.io.Serializable lets instances be serialized whole.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

data class AbilityLicenses(
    var downTime: String,//下次到达时间
    var num: String,//相应的剩余数量
    var sendTime: String,//相应的告警时间
    var type: String//相应的告警项目
) : Serializable
