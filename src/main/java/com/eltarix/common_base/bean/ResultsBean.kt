/*
 * Plain data holder for one result's titles, area, program, update time and URL.
 */
package com.eltarix.common_base.bean

data class ResultsBean(
    var areaName: String,
    var contentid: String,
    var isConcern: Int,
    var popTitle: String,
    var progName: String,
    var showTitle: String,
    var updateTime: String,
    var url: String
)
