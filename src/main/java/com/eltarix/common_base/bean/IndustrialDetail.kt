package com.eltarix.common_base.bean

import java.io.Serializable

/**
 * Implements Serializable so it can travel in a Bundle or Intent extra; every property type here
 * is a String or Long, so the whole object serializes without extra work.
 */
data class IndustrialDetail(
        var regStatus : String, //登记状态
        var estiblishTime :Long, //成立时间
        var regCapital : String,//注册资本
        var regInstitute : String,//登记机关
        var businessScope : String,//经营范围
        var industry :String,  //所属行业
        var businessTerm :String,//营业日期
        var regLocation:String, //注册地址
        var regNumber:String,//工商注册号
        var legalPersonName :String,//法人
        var creditCode:String,//统一社会信用代码
        var approvedTime : Long,
        var companyOrgType :String,
        var orgNumber:String //组织机构代码

):Serializable
