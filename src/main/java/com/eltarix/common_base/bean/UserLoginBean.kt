package com.eltarix.common_base.bean

/**
 * Every field is a non-null var with no default, so each one must be supplied on construction. The
 * flags such as isExpired and isNewUser are Int rather than Boolean. As a data class, equals,
 * hashCode and copy cover all fields, including customerServiceInfo.
 */
data class UserLoginBean(
    //用户id
    var userId: Int,
    //用户名
    var username: String,
    //logo网址
    var userIcon: String,
    //联系人
    var linkName: String,
    //公司名称
    var companyName: String,
    //用户地区id
    var areaId: String,
    //用户地区名称
    var areaName: String,
    //用户角色 ID
    var roleId: Int,
    //用户角色名称
    var roleName: String,
    //性别
    var sex: String,
    //用户过期时间
    var expireDate: String,
    //是否过期
    var isExpired: Int,
    //最大子账户数
    var maxChildCount: Int,
    //已使用子账户数
    var isUsedCount: Int,
    //是否充值前用户
    var isPayBefore: Int,
    //用户状态
    var userStatus: Int,
    //用户等级
    var memberLevel: Int,
    //用户等级名称
    var memberLevelName: String,
    //是否超级供应商
    var isSuperSupplier: Int,
    //是否新用户
    var isNewUser: Int,
    //欢迎提示文字
    var welcomeMsg: String,
    var customerServiceInfo: CustomerServiceInfoBean,
    //手机号
    var shouji: String,
    var email: String,
    //单位名称
    var dwmc: String,
    //职务
    var zhiwu: String,
    //用户类型
    var types: Int,
    //商务APP用户类型编号
    var businessUserType: Int,
    //商务APP公司名称
    var businessCompanyName: String,
    //标识APP商务管家用户
    var isBusinessUser: Int
)
