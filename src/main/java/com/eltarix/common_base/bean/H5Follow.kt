/*
 * Mutable record of one follow-up entry, in which every field, the time included, is a plain
 * string.
 */
package com.eltarix.common_base.bean

@NoArg
data class H5Follow(

        var followUpName: String,       //跟进人名称
        var content: String,            //跟进内容
        var status: String,             //客户状态
        var time: String                //跟进时间
)
