/*
 * Mutable holder of a content id string, a numeric state and a URL.
 */
package com.eltarix.common_base.bean

data class ProjectDetails(
    var contentId: String,
    var proStateNum: Int,
    var proUrl: String
)
