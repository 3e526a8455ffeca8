/*
 * One tender list entry; readContent is mutable, so its read state can change after creation.
 */
package com.eltarix.common_base.bean

data class CompanyTenderListItem(
    val areaName: String,
    val contentId: String,
    val createTime: String,
    val title: String,
    var readContent: Boolean,
    val typeName: String
)
