/*
 * Builds and shows dialogs from a layout resource. Both methods create a Dialog with
 * NormalDialogStyle and inflate the layout with no parent. They set cancel-on-outside-touch, then
 * change the window attributes before returning the dialog so the caller can find views and
 * dismiss it.
 */
package com.eltarix.common_base.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.eltarix.common_base.R

//弹窗
class DialogUtils {
    companion object {
        /**
         * 弹出居中的Dialog
         *
         * @param context
         * @param layout
         * @param touchOutside
         * @return
         */
        fun showCenterDialog(context: Context, @LayoutRes layout: Int, touchOutside: Boolean, shapeStyle:Int): Dialog {
            // shapeStyle becomes the window background drawable; only height and gravity are set,
            // so the width comes from the style.
            val dialog =
                Dialog(context, R.style.NormalDialogStyle)
            dialog.setContentView(
                View.inflate(
                    context,
                    layout,
                    null
                )
            )
            dialog.setCanceledOnTouchOutside(touchOutside)
            dialog.window?.setBackgroundDrawableResource(shapeStyle)
            // When the window is null, the safe calls skip all attribute changes and the dialog
            // still shows.
            val window = dialog.window
            val lp = window?.attributes
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp
            dialog.show()
            return dialog
        }

        /**
         * 底部弹窗
         *
         * @param context
         * @param layout
         * @param touchOutside
         * @return
         */
        fun showBottomDialog(
            context: Context,
            @LayoutRes layout: Int,
            touchOutside: Boolean,
            isShow: Boolean = true
        ): Dialog {
            val dialog =
                Dialog(context, R.style.NormalDialogStyle)
            dialog.setContentView(
                View.inflate(
                    context,
                    layout,
                    null
                )
            )
            dialog.setCanceledOnTouchOutside(touchOutside)
            val window = dialog.window
            val lp = window?.attributes
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 设置对话框宽度为屏幕宽度
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.gravity = Gravity.BOTTOM
            window?.attributes = lp
            // With isShow false the dialog is returned unshown, so the caller can set it up first
            // and then call show.
            if (isShow) {
                dialog.show()
            }
            return dialog
        }
    }
}
