/*
 * Shows a centered dialog for typing an enterprise name and sending it to addCompany. Save sends
 * the request only when the field is not empty. On success it clears the field, toasts the
 * returned data and runs the setOnAddEnterpriseListener callback. On failure it only prints the
 * stack trace. The close icon dismisses the dialog without sending anything.
 */
package com.eltarix.module_mine.ui.pop

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.module_mine.R
import kotlinx.android.synthetic.main.popup_addenterprise.view.*

class AddEnterprisePopup(context: Context, var activity: Activity) : CenterPopupView(context) {

    // Callback run once the add request succeeds; defaults to a no-op.
    var addenterprise_name: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.save_enterpriss_name).clickDelay {
            // When the input is empty, no request is made and the dialog stays open with a prompt
            // toast.
            if (edit_enterprise_name.textEx.length>0){
                //添加企业接口调用
                RetrofitApi.getInstance().service.addCompany(edit_enterprise_name.textEx)
                    .doResponse(activity, { t, errorStr ->
                        t.printStackTrace()
                    }, {}, {
                        edit_enterprise_name.setTextEx("")
                        activity.showContentToast(it.data)
                        addenterprise_name()
                    })
                // This runs on the same click right after doResponse returns, so the dialog closes
                // whether or not the success block has already run.
                dismiss()
            }else{
                context.showContentToast("请输入企业名称")
            }
        }
        findViewById<ImageView>(R.id.close_enterprise).clickDelay {
            dismiss()
        }
    }

    fun setOnAddEnterpriseListener(c: () -> Unit) {
        addenterprise_name = c
    }

    override fun getImplLayoutId() = R.layout.popup_addenterprise
}
