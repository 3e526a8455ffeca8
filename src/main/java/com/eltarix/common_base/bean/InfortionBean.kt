package com.eltarix.common_base.bean

//个人信息
data class InfortionBean(
    val code: Int,
    val msg: String,
    val data: UserLoginBean
)
