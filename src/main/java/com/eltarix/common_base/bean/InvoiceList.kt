package com.eltarix.common_base.bean

/**
 * 发票信息
 */
data class InvoiceList(
        var applyDate: String,             //申请日期
        var contractNumber: String,        //合同编号
        var invoiceNotice: String,         //通知书编号
        var invoiceRise: String,           //发票抬头
        var invoiceType: Int,              //1：全电子普通发票；2：增值税专用发票；3：增值税电子普通发票 ; 4: 全电子专用发票
        var kuaidiNum: String,             //快递单号
        var status: Int                    //状态 0：受理中; 1：开票中； 2：已完成；3：拒绝申请； 4：已退票；5：已重开
)
