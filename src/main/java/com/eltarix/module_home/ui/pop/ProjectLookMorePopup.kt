/*
 * Bottom sheet listing a project's contacts through ProjectLinkemansAdapter. setNewData replaces
 * the list, and each pull-up load-more requests the next page for linkmanBusinessMd5 and idc,
 * appends the result and advances page. onCreate also sets the title, logs a fixed data point and
 * wires the close icon, and dismiss resets page.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.bean.ProjectDetailItem
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.ProjectLinkemansAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.widget.ImageView

class ProjectLookMorePopup(
    context: Context,
    //内容id
    var linkmanBusinessMd5: String?,
    //标题
    var popTitle: String,
    //idc标记
    var idc: Int,
    //项目标志
    var project: String,
) : BottomPopupView(context) {
    //联系人展开的适配器
    val projectLinkemansAdapter = ProjectLinkemansAdapter(project)
    /**
     * Next page to request. It starts at 2 and is only advanced after a successful load, so a
     * failed request retries the same page.
     */
    var page = 2

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.project_title_pop_more).text = popTitle
        AllPowerfulUtil.getDatabasePoint(
            ddindex = "3",
            subId = "598"
        )
        findViewById<RecyclerView>(R.id.links_recycle).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.links_recycle).adapter = projectLinkemansAdapter
        findViewById<ImageView>(R.id.close_kinks_i).clickDelay {
            dismiss()
        }
        findViewById<SmartRefreshLayout>(R.id.pl_refresh).setOnLoadMoreListener {
            // The request runs only when isOrNull passes for linkmanBusinessMd5, which is then
            // force-unwrapped.
            if (linkmanBusinessMd5.isOrNull()) {
                RetrofitApi.getInstance().service
                    .requestMoreList(linkmanBusinessMd5!!, idc, page)
                    .doResponse({ throwable, msg ->
                        context.showContentToast(msg)
                        // On failure the server message is shown as a toast and the load-more
                        // footer is closed without changing page.
                        findViewById<SmartRefreshLayout>(R.id.pl_refresh).finishLoadMore()
                    }, { }) { result ->
                        addData(result.data.list)
                        // For example, after page 2 loads successfully, page becomes 3 for the
                        // next pull.
                        page++
                        findViewById<SmartRefreshLayout>(R.id.pl_refresh).finishLoadMore()
                    }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        page = 1
    }

    fun setNewData(list: List<ProjectDetailItem>) {
        projectLinkemansAdapter.setNewData(list)
    }

    fun addData(list: List<ProjectDetailItem>) {
        projectLinkemansAdapter.addData(list)
        findViewById<SmartRefreshLayout>(R.id.pl_refresh).finishLoadMore()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_lookmorelinkeman_view
    }
}
