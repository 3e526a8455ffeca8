/*
 * Wraps a list of project records so it can be handled as one object.
 */
package com.eltarix.common_base.bean

data class ProjectTrack(
    var projectResData: List<ProjectResDataBean>
)
