package com.eltarix.common_base.bean

/**
 * NoArg adds a no-argument constructor, so this class can be created without passing every field.
 */
@NoArg
data class DeriveMessage(
    var email:String,//邮箱
    var title: String,//标题
    var list: ArrayList<String>,//信息 id   字符串的集合
    var type:Int, //信息状态
    var fileType:Int //文件类型
)
