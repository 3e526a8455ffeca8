package com.eltarix.common_base.bean

//修改邮箱/手机号结果
data class UpdateEmailBean(
    val code: Int = 0,
    val msg: String = ""
)
