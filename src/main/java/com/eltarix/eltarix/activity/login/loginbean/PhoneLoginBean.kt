package com.eltarix.eltarix.activity.login.loginbean

//邮箱验证码校验结果
data class PhoneLoginBean(
    val code: Int = 0,
    val msg: String = ""
)
