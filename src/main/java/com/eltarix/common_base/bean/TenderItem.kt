/*
 * Immutable record of one tender entry, holding its text, area, link, several counters and the
 * boolean flags paired with those counters.
 */
package com.eltarix.common_base.bean

/**
 * All seventeen properties are required and non-null, so the generated equals, hashCode and copy
 * cover every one; upTime is an Int here.
 */
data class TenderItem(
    val areaName: String,
    val checkDecrypted: Boolean,
    val checkFreeNum: Boolean,
    val checkPerfectingNum: Boolean,
    val checkShareNum: Boolean,
    val content: String,
    val contentId: String,
    val enshrineCode: Int,
    val freeNum: Int,
    val infoType: String,
    val perfectingNum: Int,
    val readContent: Boolean,
    val shareNum: Int,
    val title: String,
    val upTime: Int,
    val updateTime: String,
    val webUrl: String
)
