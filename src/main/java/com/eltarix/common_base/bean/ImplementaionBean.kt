/*
 * Mutable data holder combining integer counts, page fields, a StatusInfoBean, an update time, a
 * search log id, and lists of TenderListBean items and strings.
 */
package com.eltarix.common_base.bean

data class ImplementaionBean(
    var infoCount: Int,
    var thisPage: Int,
    var pageConut: Int,
    var statusInfo: StatusInfoBean,
    var updateCount: Int,
    var updateTime: String,
    var subscribeSearchLogId: Int,
    var data: MutableList<TenderListBean>,
    var analysisWordSet: MutableList<String>
)
