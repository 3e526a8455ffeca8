/*
 * Holds the response model for the project-subscription preview count, with the count nested under
 * data.
 */
package com.eltarix.eltarix.activity.subscription.bean

//项目订阅预览数量，data.rowCount 为匹配的项目条数
data class ProjectNumber(
    val code: Int = 0,
    val msg: String = "",
    val data: Data
) {
    data class Data(val rowCount: Int = 0)
}
