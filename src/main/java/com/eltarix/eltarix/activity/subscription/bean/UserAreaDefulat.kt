package com.eltarix.eltarix.activity.subscription.bean

import com.eltarix.common_base.bean.UserDefaultRegionDto

//默认地区结果，data 为用户的默认地区
data class UserAreaDefulat(
    val code: Int = 0,
    val msg: String = "",
    val data: UserDefaultRegionDto
)
