/*
 * Holds one message's details as an immutable data class: area and category ids with names, a
 * bidding summary, company and file lists, body text, flags, and the update time both as a number
 * and as text.
 */
package com.eltarix.common_base.bean

data class DetailsMessageItem(
    val areaid: Int,
    val areaname: String,
    val biddingInformationSummary: BiddingInformationSummary,
    val catid: String,
    val catname: String,
    val companyList: List<String>,
    val content: String,
    val fileList: List<String>,
    val id: Int,
    val isSpecialCondition: Boolean,
    val isView: Boolean,
    val messageType: String,
    val progid: Int,
    val provenceId: Int,
    val tips: Int,
    val title: String,
    val updatetime: Int,
    val updatetimeStr: String,
    val url: String,
    val characterFlag: Int
)
