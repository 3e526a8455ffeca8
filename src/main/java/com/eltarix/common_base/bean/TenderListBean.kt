/*
 * Mutable, serializable row model for tender lists, where every property except enshrineCode has a
 * default; isReadContent is a second name for the stored readContent flag.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

@NoArg
data class TenderListBean(
    var content: String = "",
    var title: String = "",
    var updateTime: String = "",
    var contentId: String = "",
    var areaName: String = "",
    var enshrineCode: Int,
    var readContent: Boolean = false,
    var infoType: String = "",
    var upTime: String? = "",
    //是否已消费（标灰）
    var isConsume: Boolean = false,
) : Serializable {
    /** The read flag under the name the list screens use. */
    var isReadContent: Boolean
        get() = readContent
        /**
         * Without this name the setter would compile to setReadContent, which clashes with the
         * setter generated for readContent.
         */
        @JvmName("setIsReadContent") set(value) { readContent = value }
}
