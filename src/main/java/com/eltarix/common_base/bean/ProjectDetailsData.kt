/*
 * Holds the details of one project as a single record: mostly string fields, some integer and
 * boolean fields, three OwnerData lists and a ZdyVipTraces list, with only
 * zidingyibeanNumberLinkeman left mutable.
 */
package com.eltarix.common_base.bean

/**
 * No parameter has a default, so Kotlin callers must pass every argument; data-class equals,
 * hashCode and copy cover all these properties, lists included.
 */
@NoArg
data class ProjectDetailsData(
    val architectureArea: String,
    val areaName: String,
    val areaid: Int,
    val catid: String,
    val commencementTime: String,
    val completionTime: String,
    val constructData: List<OwnerData>,
    val content: String,
    val contentId: String,
    val decoration: String,
    val decorationStandard: String,
    val designData: List<OwnerData>,
    val externalWallBudget: String,
    val feedBackFlag: Int,
    val floorNumber: String,
    val floorSpace: String,
    val id: String,
    val investment: String,
    val isView: Boolean,
    val jpxm: Int,
    val ownerData: List<OwnerData>,
    val postTime: String,
    val progid: Int,
    val projectAddress: String,
    val projectCategory: String,
    val projectNature: String,
    val projectStage: String,
    val projectSubCategory: String,
    val projectType: String,
    val provenceId: Int,
    val steelStructure: String,
    val tips: Int,
    val title: String,
    val traceRecord: String,
    val updatetime: String,
    val updatetimeStr: String,
    val url: String,
    val viewVipAuth: Boolean,
    val xmNumber: String,
    val zdyVipTracesList: List<ZdyVipTraces>,
    var zidingyibeanNumberLinkeman: Int
)
