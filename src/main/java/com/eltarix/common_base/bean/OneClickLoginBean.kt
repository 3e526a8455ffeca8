/*
 * Bundles one-click login credentials with status, message, token and user identity fields in one
 * value object.
 */
package com.eltarix.common_base.bean

/**
 * Only userId, userType and phone are read-only; every other property is var and can be reassigned
 * after construction.
 */
data class OneClickLoginBean(
    var username: String,
    var password: String,
    var rem_login: String,
    var uuid: String,
    var redirectUrl: String,
    var loginStatus: String,
    var message: String, var token: String,
    var code: String,
    var registerStatus: String,
    val userId: Int,
    val userType: Int,
    val phone: String)
