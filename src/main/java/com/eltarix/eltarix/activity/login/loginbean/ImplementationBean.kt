package com.eltarix.eltarix.activity.login.loginbean

/**
 * Answer of api/index/isSettingTag: data 0 means the user has not chosen industries and areas
 * yet (the set-up wizard follows), 1 that they have.
 */
data class ImplementationBean(
    val code: Int = 0,
    val msg: String = "",
    val data: Int? = null
)
