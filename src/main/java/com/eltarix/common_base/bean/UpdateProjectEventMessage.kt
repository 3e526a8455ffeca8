package com.eltarix.common_base.bean

/**
 * Sticky event that carries a project subscription to AddProjectActivity for editing; twin of
 * UpdateTenderEventMessage. flag 1 means "fill the form with these values".
 */
class UpdateProjectEventMessage(
    var flag: Int,
    var id: String,
    var title: String,
    var addressId: String,
    var addressName: String,
    var typeId: String,
    var typeName: String,
    var stargId: String,
    var stargName: String,
    var toPush: Int,
    var proType: String,
    var allowDel: Int
)
