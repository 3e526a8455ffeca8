/*
 * Serializable subscription settings with keyword and exclude lists, where subscribeName and
 * timeType default to null when omitted.
 */
package com.eltarix.common_base.bean

import java.io.Serializable
import java.util.ArrayList

@NoArg
data class KeyList(
    var approvalProgressStage: String,
    var areaIds: String,
    var keywordList: List<String?>,
    var pushPeriod: String,
    var searchMode: Int,
    var searchRange: Int,
    var subscribeName: String? = null,
    var timeType: Int? = null,
    // 排除词组
    var excludeWordList: List<String?>,
): Serializable
