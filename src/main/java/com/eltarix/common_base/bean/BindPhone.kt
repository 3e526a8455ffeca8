package com.eltarix.common_base.bean

//绑定手机
data class BindPhone(
    var cause: String,
    var fromRecord: Boolean,
    var vmMobile: String
)
