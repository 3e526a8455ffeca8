/*
 * Carries one project record with summary fields, counters, flags and trace notes; being
 * Serializable, it needs its trace entries to be Serializable too, as ProjectTraceContentsBean is.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

@NoArg
data class ProjectResDataBean(
    var projectId: String,
    var title: String,
    var projectType: String,
    var projectStage: String,
    var architectureArea: String,
    var floorSpace: String,
    var projectEvaluation: String,
    var countLxr: Int,
    var updateTime: String,
    var readContent: Boolean,
    var collectionStatus: Int,
    var newTraceStatus: Int,
    var projectNature: Int,
    var proUrl: String,
    var areaName: String,
    var upTime: String,
    var projectTraceContents: List<ProjectTraceContentsBean>
) : Serializable {
    /** The read flag under the name the list screens use. */
    var isReadContent: Boolean
        get() = readContent
        /**
         * The JVM name avoids a clash, since the default setter name, setReadContent, is already
         * taken by the readContent property.
         */
        @JvmName("setIsReadContent") set(value) { readContent = value }
}
