/*
 * Mutable data holder for a version number and name, a URL, a memo and an upgrade flag.
 */
package com.eltarix.common_base.bean

@NoArg
data class VersionCodeBean(
    var mandatoryUpgrade:Int,
    var memo:String,
    var newestUrl:String,
    var newestVersion:Int,
    var newestVersionName:String,
)
