/*
 * Shows a full-width, centered loading dialog with a RotateLoading spinner and lets the caller
 * hide or reshow it. getInstance returns one shared LoadingDialog, but each showDialog(Context)
 * call builds a new Dialog and spinner. It stores them in the companion fields and returns them in
 * a map under the keys "loading" and "rotate". Callers cast those entries back to Dialog and
 * RotateLoading and pass them to closeDialog or to the two-argument showDialog.
 */
package com.eltarix.eltarix.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.eltarix.eltarix.R
import com.victor.loading.rotate.RotateLoading

import java.util.HashMap

class LoadingDialog {
    companion object {
        private var instance: LoadingDialog? = null
        /**
         * Overwritten by every showDialog(Context) call, so a dialog from an earlier call stays
         * reachable only through the map the caller kept.
         */
        private var loadingDialog: Dialog?=null;
        private var rotateloading: RotateLoading? = null//加载框动画
        fun getInstance(): LoadingDialog {
            if (instance == null) {
                synchronized(LoadingDialog::class.java) {
                    if (instance == null) {
                        instance = LoadingDialog()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 加载loading
     */
    @SuppressLint("InflateParams")
    fun showDialog(context: Context) : MutableMap<String ,Any>{
        val view: View = View.inflate(context, R.layout.dialog_loading, null)
        val dialog_loading_view =
            view.findViewById<ConstraintLayout>(R.id.dialog_loading_view)
        loadingDialog = Dialog(context, R.style.MyDialogStyle)
        rotateloading = view.findViewById(R.id.rotateloading)
        // The back button can cancel the dialog, but touches outside it cannot.
        loadingDialog?.setCancelable(true);
        loadingDialog?.setCanceledOnTouchOutside(false);
        // Only the dialog_loading_view child of the inflated layout becomes the content, and it is
        // sized to fill the dialog.
        loadingDialog?.setContentView(
            dialog_loading_view, ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        );
        // Throws NullPointerException if the dialog has no window.
        val dialogWindow: Window =
            loadingDialog?.getWindow()!!;
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setGravity(Gravity.CENTER); // 显示在中间
        dialogWindow.setAttributes(lp);
        loadingDialog?.show()
        rotateloading?.start()
        val map: MutableMap<String, Any> = HashMap()
        map["loading"] = loadingDialog as Any
        map["rotate"] = rotateloading as Any
        return map
    }

    /**
     * 关闭loading
     */
    fun closeDialog(mDialogUtils: Dialog, raote: RotateLoading) {
        // Dismisses first and then stops the spinner. The Dialog object stays usable, so the
        // two-argument showDialog can bring it back.
        mDialogUtils.dismiss()
        raote.stop()
    }

    /**
     * 重新加载
     */
    fun showDialog(mDialogUtils: Dialog, raote: RotateLoading) {
        // Reuses the dialog and spinner from an earlier map instead of inflating them again.
        mDialogUtils.show()
        raote.start()
    }
}
