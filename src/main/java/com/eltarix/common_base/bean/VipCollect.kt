/*
 * One page of VipCollectBean records, with page number, page size and total count.
 */
package com.eltarix.common_base.bean

data class VipCollect(
    var pageNo: Int,
    var total: Int,
    var pageSize: Int,
    var data: List<VipCollectBean>
)
