package com.eltarix.common_base.bean

/**
 * Only contacts and taxPrice are nullable, and both default to "无". The default applies only when
 * the argument is omitted; an explicit null stays null, so readers still need a null check. All
 * other fields must be supplied.
 */
data class PurchasingDetails(
    val areaName: String,
    /*开始时间*/
    val beginTime: String,
    /*品牌需求*/
    val brandDemand: String,
    /*联系公司*/
    val company: String,
    /*联系方式*/
    val contactInfo: String,
    /*联系人*/
    val contacts: String? = "无",
    /*已有需求数*/
    val demandCount: String,
    /*结束时间*/
    val endTime: String,
    /*ID*/
    val id: Int,
    /*商品图*/
    val imgList: List<Img>,
    /*发布时间*/
    val inputTime: String,
    /*是否安装*/
    val install: String,
    /*搜索关键词*/
    val keywords: String,
    /*其他说明*/
    val othersInstructions: String,
    /*计划资金*/
    val planningFunds: String,
    /*具体位置*/
    val position: String,
    /*购买地址*/
    val productAddr: String,
    /*商品名称*/
    val productName: String,
    /*产品规格*/
    val productRules: String,
    /*采购周期*/
    val purchasePeriod: Int,
    /*采购商品*/
    val purchasingProduct: String,
    /*服务到期后 推送成功数*/
    val pushTime: String,
    /*结算方式*/
    val settlementMethod: String,
    /*供应商区域*/
    val supplierArea: String,
    /*报价*/
    val taxPrice: String? = "无"

)
