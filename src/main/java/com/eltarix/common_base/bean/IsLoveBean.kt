package com.eltarix.common_base.bean

//收藏/保存结果，data 为 0 或 1
data class IsLoveBean(
    val code: Int = 0,
    val msg: String = "",
    val data: Int = 0
)
