/*
 * Bottom sheet with two export choices for one content id: to the phone or by email. The phone
 * choice logs a point, requests the file list for contendeId and, on success, opens
 * DownLoadPhonePopup. The email choice logs its own point and opens DownLoadFileEmailsPopup,
 * passing each string it reports to the listener set through addSaveListener.
 */
package com.eltarix.common_base.pop

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse

/*
* 本地下载或者邮箱订阅弹窗
* */
open class DownloadEmailsPopup(context: Context,var activity: Activity, var contendeId: String,var pointCtype: String? = null): BottomPopupView(context) {

    /**
     * Defaults to a no-op, so forwarding works even if addSaveListener was never called.
     */
    var save_listener: ((String) -> Unit) = {  }
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.pop_title).text =  "下载至"
        findViewById<ImageView>(R.id.daochu_phone).clickDelay {
            // The two points differ only in "622" here and "623" for email.
            AllPowerfulUtil.getDatabasePoint(
                null, this@DownloadEmailsPopup.contendeId,
                null, pointCtype, "2",
                null, "622", null, null,
                null, null, null)
            //打开获取文件列表页面

            RetrofitApi.getInstance().service.requestFilseList(contendeId).doResponse(
                activity,{throwable,s->
                    throwable.printStackTrace()
                },{
                },{
                    println("zbFileItem.size() = ${it.data?.size}")
                    // Shown only when the request succeeds; if data is null or not an ArrayList, the
                    // popup is shown with an empty list.
                    DownLoadPhonePopup(
                        context,activity, (it.data as? ArrayList<ZBFileItem>) ?: ArrayList()
                    ).let { it1 -> XPopup.Builder(context).asCustom(it1).show() }

                },true
            )

            // Called right after the request is issued, without waiting for its result.
            dismiss()

        }

        findViewById<ImageView>(R.id.daochu_email).clickDelay {

            AllPowerfulUtil.getDatabasePoint(
                null, this@DownloadEmailsPopup.contendeId,
                null, pointCtype, "2",
                null, "623", null, null,
                null, null, null)

            val popDownLoadUI = DownLoadFileEmailsPopup(context,activity)
            XPopup.Builder(context).asCustom(popDownLoadUI).show()
            // save_listener is read when the callback fires, so a later addSaveListener call still
            // takes effect; unlike the phone choice, this sheet stays open.
            popDownLoadUI.addSaveFileListener {
                save_listener(it)
            }
        }

        findViewById<TextView>(R.id.clear_daochu_pop).clickDelay {
            dismiss()
        }

    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_daochu_emails
    }

    /**
     * Replaces any earlier listener.
     */
    fun addSaveListener(e:(String) -> Unit){
        save_listener = e
    }
}
