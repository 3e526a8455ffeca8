/*
 * Holds one project's tracking record with a nested list of ProjectTraceContents entries; every
 * property is a var, so it can be changed after construction.
 */
package com.eltarix.common_base.bean

/**
 * Generated equals and hashCode compare all sixteen properties, including the nested list.
 */
data class ProjectTrackBean(
    var architectureArea: String,
    var areaName: String,
    var collectionStatus: Int,
    var countLxr: Int,
    var floorSpace: String,
    var newTraceStatus: Int,
    var projectEvaluation: String,
    var projectId: String,
    var projectNature: Int,
    var projectStage: String,
    var projectType: String,
    var readContent: Boolean,
    var title: String,
    var upTime: Int,
    var updateTime: String,
    var projectTraceContents: List<ProjectTraceContents>
)
