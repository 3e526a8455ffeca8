package com.eltarix.eltarix.activity.login.loginbean

//发送验证码结果
data class FristLogBean(
    val code: Int = 0,
    val msg: String = ""
)
