/*
 * Holds one cancellation reason's text and whether it is currently selected.
 */
package com.eltarix.eltarix.activity.mine.bean

data class CancelReasonItemBean(
        //对应的文字
        var reasonDes: String,
        //是否是选中状态
        var checkImg: Boolean
)
