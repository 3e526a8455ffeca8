/*
 * Immutable value record whose equality, hashing and copy() come from the data class, covering all
 * nineteen constructor properties.
 */
package com.eltarix.common_base.bean

/**
 * feedBackFlag and viewVipAuth are typed Any, so they accept any non-null value; areaName and
 * areaname are separate properties.
 */
data class EamineDate(
        val areaid: Int,
        val areaName: String,
        val areaname: String,
        val projectStage: String,
        val catid:String,
        val content: String,
        val contentId: String,
        val feedBackFlag: Any,
        val id: String,
        val isView: Boolean,
        val messageType:String,
        val progid: Int,
        val provenceId: Int,
        val tips: Int,
        val title: String,
        val updatetime: String,
        val updatetimeStr: String,
        val url: String,
        val viewVipAuth: Any
)
