/*
 * Handles a tap that emails the project's attached files. Only members above level 5 whose address
 * check has passed get a DownloadEmailsPopup, and only when the activity's fileList has entries.
 * When an address is saved, the popup closes first, then one JSON body is built from the project
 * id, email, title and every file name. That body is posted through RetrofitApi, and doResponse
 * reports the outcome as a toast.
 */
package com.eltarix.module_home.ui.activity

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.DownloadEmailsPopup
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.doResponse
import com.eltarix.module_home.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 将附件导出到邮箱
 */
       internal class NativeProjectDetailsActivtiyOnClickListener5(private val activity: NativeProjectDetailsActivtiy) : () -> Unit{
    override fun invoke() {
        // getUserInfor must not return null here, or the !! throws.
        val userInfoBean: UserLoginBean = UserInfoManager.getInstance().getUserInfor()!!
        if (userInfoBean.memberLevel > 5) {
            //会员等级足够才可导出
            if (activity.isAddressChek) {
                // When fileList is empty, the tap does nothing at all and shows no toast.
                if (activity.fileList.isNotEmpty() && activity.fileList.size > 0) {
                    val popup = DownloadEmailsPopup(
                        activity,
                        activity,
                        activity.projectId,
                        activity.ctype
                    )
                    XPopup
                        .Builder(activity)
                        .asCustom(popup)
                        .show()
                    // The popup is dismissed before the request is sent, so any error or success
                    // toast appears over the activity.
                    popup.addSaveListener { email: String ->
                        popup.dismiss()
                        val params = JSONObject()
                        params.put("contentId", activity.projectId)
                        params.put("email", email)
                        params.put("title", activity.title)
                        val fileNameList = JSONArray()
                        // The file names keep fileList order, so three files give a three-element
                        // fileNameList in that same order.
                        for (i in activity.fileList.indices) {
                            fileNameList.put(activity.fileList[i].fileName)
                        }
                        params.put("fileNameList", fileNameList)
                        // The body is sent as application/json text, from params serialised with
                        // toString().
                        val requestBody: RequestBody =
                            RequestBody.create(
                                MediaType.parse("application/json"),
                                params.toString()
                            )
                        // The first callback prints the stack trace and toasts the message string,
                        // the second does nothing, and the third shows "导出成功". The final true is
                        // passed straight to doResponse.
                        doResponse(
                            RetrofitApi.getInstance().service.requestDownLoadMultipleFile(requestBody),
                            activity.instance as Activity,
                            { throwable: Throwable, s: String ->
                                throwable.printStackTrace()
                                showContentToast(activity, s)
                            },
                            { },
                            { showContentToast(activity, "导出成功") },
                            true
                        )
                    }
                }
            } else {
                showContentToast(activity, activity.resources.getString(R.string.no_area))
            }
        } else {
            showContentToast(activity, activity.resources.getString(R.string.no_daochu))
        }
    }
}
