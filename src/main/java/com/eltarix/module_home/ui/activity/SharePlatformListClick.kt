/*
 * Handles a click by fetching the file list for activity.projectId and showing it in
 * DownLoadPhonePopup from the lambda that receives the result. The (e, msg) lambda only prints the
 * exception, so nothing is shown to the user on that path.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.pop.DownLoadPhonePopup
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.doResponse

class SharePlatformListClick(private val activity: MyTenderDetailsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        doResponse(
            RetrofitApi.instance.service.requestFilseList(activity.projectId),
            activity,
            { e, msg ->
                e.printStackTrace()
            }, {
            }, {
                // Logs the list size, which prints null when data is null.
                println("zbFileItem.size() = ${it.data?.size}")
                // If data is null or not an ArrayList, the popup is shown with an empty list.
                val zbFileItem = (it.data as? ArrayList<ZBFileItem>) ?: ArrayList()
                val popup =
                    DownLoadPhonePopup(activity, activity, zbFileItem)
                XPopup.Builder(activity).asCustom(popup).show()
            }, true)
    }
}
