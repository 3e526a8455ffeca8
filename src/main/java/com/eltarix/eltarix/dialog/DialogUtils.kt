/*
 * Builds custom Dialogs from a layout resource with the NormalDialogStyle theme, either centered
 * or docked to the bottom. Both helpers inflate the layout, set outside-touch cancellation and
 * adjust the window LayoutParams. They then return the Dialog so the caller can look up views
 * inside it and dismiss it later.
 */
package com.eltarix.eltarix.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.eltarix.eltarix.R

class DialogUtils {
    companion object {
        /**
         * 自定义dialog
         * @param context:上下文
         * @param layout:dialog布局
         * @param touchOutside:是否点击外部取消
         * @param shapeStyle:dialog背景
         * @return Dialog
         */
        fun showCenterDialog(
            context: Context,
            layout: Int,
            touchOutside: Boolean,
            shapeStyle: Int,
        ): Dialog {
            // Only height and gravity are overridden, so the width comes from the theme. The
            // window background is replaced by shapeStyle, a drawable resource id, and this dialog
            // is always shown before it is returned.
            val dialog = Dialog(context, R.style.NormalDialogStyle)
            val view = View.inflate(context, layout, null)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(touchOutside)
            val window: Window? = dialog.window
            window?.setBackgroundDrawableResource(shapeStyle)
            val params: WindowManager.LayoutParams? = window?.attributes
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            // Assigning the attributes back is what makes the window apply the edited height and
            // gravity; changing the object alone has no effect.
            window?.attributes = params
            dialog.show()
            return dialog
        }

        /**
         * 自定义dialog
         * @param context:上下文
         * @param layout:dialog布局
         * @param touchOutside:是否点击外部取消
         * @param isShow:是否立即显示
         * @return Dialog
         */
        fun showBottomDialog(
            context: Context,
            layout: Int,
            touchOutside: Boolean,
            isShow: Boolean = true,
        ): Dialog {
            // MATCH_PARENT width with BOTTOM gravity gives a full-width sheet, and the theme's
            // background is kept. With isShow false the dialog comes back unshown, and the caller
            // must call show().
            val dialog = Dialog(context, R.style.NormalDialogStyle)
            val view = View.inflate(context, layout, null)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(touchOutside)
            val window: Window? = dialog.window
            val params: WindowManager.LayoutParams? = window?.attributes
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.gravity = Gravity.BOTTOM
            window?.attributes = params
            if (isShow)
                dialog.show()
            return dialog
        }
    }
}
