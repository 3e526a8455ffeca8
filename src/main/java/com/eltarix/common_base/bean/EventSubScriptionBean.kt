/*
 * Serializable holder of a mutable SubScriptionBean list, an event tag and a flag.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

data class EventSubScriptionBean(
    var subScriptionBean: MutableList<SubScriptionBean>,
    var eventTag: String,
    var isFristShow: Boolean
) : Serializable
