/*
 * Mutable, serializable record of one listed item: area, content id, concern flag, titles, update
 * time as text, read state and url.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

@NoArg
data class EamineBean(
    var areaName: String,
    var contentid: String,
    var isConcern: Int,
    var popTitle: String,
    var progName: String,
    var updateTime: String,
    var readContent: Boolean,
    var url: String,
    var showTitle:String
):Serializable
