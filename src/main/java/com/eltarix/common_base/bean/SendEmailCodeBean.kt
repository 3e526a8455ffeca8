package com.eltarix.common_base.bean

//发送验证码结果，data 为提示文字
data class SendEmailCodeBean(
    val code: Int = 0,
    val msg: String = "",
    val data: String = ""
)
