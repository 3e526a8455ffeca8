/*
 * Holds one follow-up record for a project and user in a mutable data class, with all fifteen
 * fields non-null and required; equals, hashCode and copy use every field.
 */
package com.eltarix.common_base.bean

data class ProFollowBean(
        var content: String,
        var flag: Int,
        var followCount: Int,
        var followTime: String,
        var followTimeStr: String,
        var followerName: String,
        var id: Int,
        var projectId: Int,
        var result: String,
        var times: Int,
        var title: String,
        var updateTime: String,
        var updateTimeStr: String,
        var url: String,
        var userId: Int
)
