/*
 * Holds one record made only of text fields and carries no logic of its own. Because every field
 * is a String, any times, amounts or links stay as unparsed text, and callers must convert and
 * check them themselves.
 */
package com.eltarix.common_base.bean

/**
 * As a data class, its equals, hashCode, toString, copy and componentN functions cover all
 * constructor properties. Only xmNumber is nullable and has a default, so it may be left out;
 * every other argument must be passed and cannot be null.
 */
data class BiddingInformationSummary(

    val agentRelationName: String,

    val agentRelationWay: String,

    val agentUnit: String,

    val agentUnitEncrypt: String,

    val agreementTime: String,

    val areaCity: String,

    val areaCountry: String,

    val areaProvince: String,

    val bidingAcquireTime: String,

    val bidingEndTime: String,

    val budgetAmount: String,

    val extractCompleteDate: String,

    val extractJudge: String,

    val extractPeriod: String,

    val extractProjName: String,

    val extractStartDate: String,

    val infoContent: String,

    val infoId: String,

    val infoPublishTime: String,

    val infoEltarixUrl: String,

    val infoTitle: String,

    val infoType: String,

    val noticeSegmentType: String,

    val openBidingTime: String,

    val registrationBeginTime: String,

    val registrationEndTime: String,

    val sourceUrl: String,

    val tenderBeginTime: String,

    val tenderEndTime: String,

    val xmNumber: String? = "",

    val zbEndTime: String,

    val zhaoBiaoType: String,

    val zhaoBiaoUnit: String,

    val zhaoBiaoUnitEncrypt: String,

    val zhaoRelationName: String,

    val zhaoRelationWay: String,

    val zhongBiaoAmount: String,

    val zhongBiaoUnit: String,

    val zhongBiaoUnitEncrypt: String,

    val zhongRelationName: String,

    val zhongRelationWay: String


)
