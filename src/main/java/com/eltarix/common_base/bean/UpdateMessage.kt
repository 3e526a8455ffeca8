/*
 * A mutable record whose seven properties are all var, so they can be reassigned.
 */
package com.eltarix.common_base.bean

data class UpdateMessage(
    var id: String,
    var userid: String,
    var company: String,
    var dwtype: Int,
    var title: String,
    var xmtype: Int,
    var content: String
)
