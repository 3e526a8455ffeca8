package com.eltarix.common_base.bean

//提交结果
data class IsRegisterBean(
    val code: Int = 0,
    val msg: String = ""
)
