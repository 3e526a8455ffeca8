/*
 * Bottom popup that asks for an email address, prefilled from the getBerforEmail request, and
 * passes it to save_FileListener only if RegexUtils.isEmail accepts it. The listener is set
 * through addSaveFileListener before the confirm button is pressed; an invalid address shows a
 * toast and keeps the popup open, and the clear button closes it without calling the listener.
 */
package com.eltarix.common_base.pop

import android.app.Activity
import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.xw.repo.XEditText

//下载文件发送邮箱弹框
class DownLoadFileEmailsPopup(context: Context, val activity: Activity) :
    BottomPopupView(context) {

    /**
     * Defaults to a no-op, so confirming without a registered listener just closes the popup.
     */
    var save_FileListener: (emailss: String) -> Unit = {}

    override fun onCreate() {
        super.onCreate()

        doResponse(RetrofitApi.getInstance().service.getBerforEmail(),activity,{ throwable, _ ->
            throwable.printStackTrace()
        },{

        },{
            // Only the success callback fills and enables the field; a failed request is only
            // printed.
            findViewById<XEditText>(R.id.edit_file_email).setText(it.data)
            findViewById<XEditText>(R.id.edit_file_email).isEnabled = true
        },false)

        findViewById<TextView>(R.id.load_file_buttom).clickDelay {

            val toAsString = findViewById<XEditText>(R.id.edit_file_email).textEx
            // The same field text is checked here and read again for the listener, so the callback
            // receives the address that passed the check.
            if (RegexUtils.isEmail(toAsString)) {
                save_FileListener(findViewById<XEditText>(R.id.edit_file_email).textEx)
                dismiss()
            } else {
                showContentToast(context, "请输入正确的邮箱格式")
            }

        }

        findViewById<TextView>(R.id.clear_loadfile_pop).clickDelay {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_fown_load_file_emails

    }

    fun addSaveFileListener(e: (emailss: String) -> Unit) {
        this.save_FileListener = e
    }
}
