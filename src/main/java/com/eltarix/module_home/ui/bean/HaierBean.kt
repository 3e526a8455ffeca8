/*
 * Holds a parsed list reply. The defaults of empty strings, 0 and an empty list keep the fields
 * non-null when the reply leaves them out.
 */
package com.eltarix.module_home.ui.bean

/**
 * The big-customer (Haier) tender list (Gson-parsed reply of HAIER_URL). upCount is sent back as
 * lastCount with the next page request.
 */
class HaierBean {
    var code: Int = 0
    var msg: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var upCount: Int = 0
        var items: List<ItemsBean> = ArrayList()

        class ItemsBean {
            var contentId: String = ""
            var title: String = ""
            var content: String = ""
            var updateTime: String = ""
            var upTime: String = ""
            var areaName: String = ""
            var infoType: String = ""
            //是否收藏，1 为已收藏
            var enshrineCode: Int = 0
            var readContent: Boolean = false

            /** The read flag under the name the adapters use. */
            var isReadContent: Boolean
                get() = readContent
                // Without @JvmName the setter would be named setReadContent, the same JVM name as
                // readContent's own setter, and the class would not compile.
                @JvmName("setIsReadContent") set(value) { readContent = value }
        }
    }
}
