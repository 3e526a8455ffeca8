package com.eltarix.common_base.bean

/**
 * 客服信息类
 */
data class CustomerServiceInfoBean(
    var id:Int,
    var customerServiceName:String,//客服名称
    var weChatIcon:String,//微信二维码
    var customerServicePhone:String,//电话
    var customerServiceQQ:String,//qq
    var customerServiceEmail:String,//email
    var deptType:Int
)
