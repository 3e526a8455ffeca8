/*
 * Serializable, fully mutable subscription settings identified by an integer id.
 */
package com.eltarix.common_base.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Keyword lists allow null entries, and data-class copy() shares the same list references.
 */
@NoArg
data class KeyIdList(
    var approvalProgressStage: String,
    var areaIds: String,
    var keywordList: List<String?>,
    var pushTypes: String,
    var searchMode: Int,
    var searchRange: Int,
    var subscribeName: String,
    var id: Int,
    // 排除词组
    var excludeWordList: List<String?>,
): Serializable
