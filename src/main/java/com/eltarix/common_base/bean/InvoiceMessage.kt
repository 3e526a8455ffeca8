package com.eltarix.common_base.bean

/**
 * 发票信息
 */
data class InvoiceMessage(
        var permission: Boolean,         //vip是否过期   true: 正常 false：到期
        var data: List<InvoiceList>        //发票信息列表
)
