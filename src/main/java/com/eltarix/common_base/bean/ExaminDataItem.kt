/*
 * Holds one record as an immutable value with no behaviour; id, title, updatetime and url are
 * String, a few fields are Int, and every other property is typed Any, so readers must check or
 * cast those values before use.
 */
package com.eltarix.common_base.bean

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so two items are
 * equal only when all fields match, not just id.
 */
data class ExaminDataItem(
    val agent: Any,
    val agentRelationName: Any,
    val agentRelationWay: Any,
    val areaid: Int,
    val bidder: Any,
    val bidderDetails: Any,
    val biddingAmount: Any,
    val biddingAmountNumber: Any,
    val biddingAmountUnit: Any,
    val budgetAmount: Any,
    val budgetAmountNumber: Any,
    val budgetAmountUnit: Any,
    val catid: Int,
    val extractProjName: Any,
    val hasAnnex: Int,
    val id: String,
    val linkman: Any,
    val linkphone: Any,
    val newAreaId: Any,
    val orgtitle: Any,
    val progid: Int,
    val provinceId: Any,
    val rawid: Int,
    val registrationBeginTime: Any,
    val registrationEndTime: Any,
    val relationName: Any,
    val relationWay: Any,
    val source: Any,
    val sourceUrl: Any,
    val tenderees: Any,
    val title: String,
    val typeid: Int,
    val updatetime: String,
    val url: String,
    val viplb: Any,
    val xmNumber: Any,
    val xmType: Any
)
