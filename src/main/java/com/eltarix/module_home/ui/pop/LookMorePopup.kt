/*
 * Bottom sheet listing contacts for one business key. setNewData fills the list first, and then
 * each load-more pull from the refresh layout fetches and appends another page. The adapter's two
 * phone actions are passed on to callbacks the caller sets, and page holds the page number that
 * the next pull will request.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.bean.MoreLinkmanBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.LinkemansAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LookMorePopup(context: Context, var linkmanBusinessMd5: String?) : BottomPopupView(context) {

    var phoneCall: (String) -> Unit = {}
    var phoneCallBt: (String) -> Unit = {}
    var linkemansAdapter = LinkemansAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_lookmorelinkeman_view
    }

    override fun onCreate() {
        super.onCreate()
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "3", null, "598", null, null, null, null, null)
        findViewById<RecyclerView>(R.id.links_recycle).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.links_recycle).adapter = linkemansAdapter
        findViewById<ImageView>(R.id.close_kinks_i).clickDelay {
            dismiss()
        }
        // These lambdas read the callback fields at click time, so setOnPhoneCall and
        // setOnPhoneCallBt still take effect after onCreate.
        linkemansAdapter.setOnPhoneCall {
            phoneCall(it)
        }
        linkemansAdapter.setOnPhoneCallBt {
            phoneCallBt(it)
        }
        findViewById<SmartRefreshLayout>(R.id.pl_refresh).setOnLoadMoreListener {
            // The request is sent only when isOrNull() holds for the key; otherwise nothing here
            // ends the load-more footer.
            if (linkmanBusinessMd5.isOrNull()) {
                // Requests the current page, and page advances only on success, so after an error
                // the footer closes as failed and the next pull asks for the same page again.
                RetrofitApi.getInstance().service.requestContactsList(
                    linkmanBusinessMd5!!, page
                ).doResponse(
                    error = {_, errorMsg ->
                        showContentToast(context, errorMsg)
                        findViewById<SmartRefreshLayout>(R.id.pl_refresh).finishLoadMore(false)
                    },
                    start = {},
                    success = {
                        addData(it.data.dataList)
                        page++
                    }
                )
            }
        }

    }

    /**
     * Starts at 2; dismiss sets it to 1, so a load-more after the popup is reopened requests page
     * 1.
     */
    var page = 2
    override fun dismiss() {
        super.dismiss()
        page = 1
    }

    fun setNewData(list: List<MoreLinkmanBean>) {
        linkemansAdapter.setNewData(list)
    }

    fun setOnPhoneCall(t: (String) -> Unit) {
        this.phoneCall = t
    }

    fun setOnPhoneCallBt(t: (String) -> Unit) {
        this.phoneCallBt = t
    }

    /**
     * Appends to the existing items instead of replacing them, then ends the footer's loading
     * state as successful.
     */
    fun addData(list: List<MoreLinkmanBean>) {
        linkemansAdapter.addData(list)
        findViewById<SmartRefreshLayout>(R.id.pl_refresh).finishLoadMore()
    }
}
