/*
 * Carries one page of project search results with row, page and update counts, status code,
 * message and search log id.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

@NoArg
data class ProjectBean(
    var rowCount: Int,
    var pagesCount: Int,
    var updateCount: Int,
    var code: Int,
    var msg: String,
    var subscribeSearchLogId: Int,
    var projectResData: List<ProjectResDataBean>
): Serializable
