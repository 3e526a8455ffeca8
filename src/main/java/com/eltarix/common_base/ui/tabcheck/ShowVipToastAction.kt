/*
 * Shows a fixed toast asking the user to contact support to upgrade to a paid membership. It uses
 * the context given at construction.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import com.eltarix.common_base.ext.showContentToast

/** 提示升级会员 */
internal class ShowVipToastAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showContentToast(context, "仅对付费会员限免，\n请联系客服升级会员！")
    }
}
