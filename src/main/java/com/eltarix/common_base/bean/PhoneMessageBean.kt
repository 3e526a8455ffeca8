package com.eltarix.common_base.bean

//提交结果
data class PhoneMessageBean(
    val code: Int = 0,
    val msg: String = ""
)
