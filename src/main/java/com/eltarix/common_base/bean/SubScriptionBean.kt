/*
 * Mutable record of text and integer fields that implements Serializable, so every field type must
 * stay serializable for Java object serialization to work.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

/**
 * Only isEnabled has a default, false, so every other constructor argument must be passed;
 * ruleList nests lists of strings.
 */
data class SubScriptionBean(
    var id: Int,
    var title: String,
    var tomail: String,
    var tophone: Int,
    var iareas: String,
    var iareasName: String,
    var proRogress: String,
    var proRogressName: String,
    var proTypemapping: String,
    var proTypemappingName: String,
    var updateCountSum: Int,
    var companyType: String,
    var customContent: String,
    var msgTypes: String,
    var msgTypesName: String,
    var keys: String,
    var type: Int,
    var time: String,
    var proType: String,
    var ititle: Int,
    var mod: Int,
    var isEnabled: Boolean = false,
    var centerType: Int,
    var excludeKeys: String,
    var allowEdit: Int,
    var allowDel: Int,
    var ruleList: List<List<String>>
) : Serializable
