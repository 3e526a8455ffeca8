package com.eltarix.common_base.bean

/*
* 单位是否支持原网页查看
* */
data class CheckWebContent(
    val code: Int,
    val data: Boolean?,
    val msg: String
)
