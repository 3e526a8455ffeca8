/*
 * Mutable holder whose fields are all non-null, where areaIds and areaNames are each one string
 * and followCount, projectId and userId are integers.
 */
package com.eltarix.common_base.bean

data class LinkmanProBean(
    var areaIds: String,
    var areaNames: String,
    var createTimeStr: String,
    var followCount: Int,
    var progressStage: String,
    var projectId: Int,
    var projectName: String,
    var url: String,
    var userId: Int
)
