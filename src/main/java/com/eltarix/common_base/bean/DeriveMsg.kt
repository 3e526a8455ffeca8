/*
 * Plain data holder for content ids, export and total counts, file name and message.
 */
package com.eltarix.common_base.bean

data class DeriveMsg(
    var contentIds: String,
    var exportCount: Int,
    var fileName: String,
    var msg: String,
    var totalCount: Int
)
