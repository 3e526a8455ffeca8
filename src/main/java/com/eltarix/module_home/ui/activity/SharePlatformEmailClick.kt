/*
 * Handles a click by opening DownLoadFileEmailsPopup and, once an address is submitted there,
 * asking the server to send the given file to that address. The request body is a JSON object
 * built from the activity's projectId and title, the entered address and a one-element name list.
 * It is posted through doResponse with one lambda that prints the exception and toasts its message
 * and another that toasts on completion.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.DownLoadFileEmailsPopup
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.doResponse
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class SharePlatformEmailClick(
    private val activity: MyTenderDetailsActivity,
    private val item: ZBFileItem
) : (View) -> Unit {
    override fun invoke(p0: View) {
        val popup = DownLoadFileEmailsPopup(activity, activity)
        XPopup.Builder(activity).asCustom(popup).show()
        // The listener is registered after show, and the popup is dismissed before the request
        // starts.
        popup.addSaveFileListener { mail ->
            popup.dismiss()
            val params = JSONObject()
            params.put("contentId", activity.projectId)
            params.put("email", mail)
            params.put("title", activity.title)
            // fileNameList is a JSON array even for one file, e.g. ["a.pdf"].
            val fileList = JSONArray()
            fileList.put(item.fileName)
            params.put("fileNameList", fileList)
            val body = RequestBody.create(
                MediaType.parse("application/json"),
                params.toString()
            )
            doResponse(
                RetrofitApi.instance.service.requestDownLoadMultipleFile(body),
                activity.instance, { e, msg ->
                    e.printStackTrace()
                    showContentToast(activity, msg)
                }, {}, {
                    showContentToast(activity, "导出成功")
                }, true)
        }
    }
}
