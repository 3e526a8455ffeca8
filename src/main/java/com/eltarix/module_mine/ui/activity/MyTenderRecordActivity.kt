/*
 * Shows the user's tender records as a paged list with pull-to-refresh and load-more, and lets
 * them publish, edit or delete a record. The refresh layout's listeners call requestTenderRecord
 * with the current page. The presenter answers through responseTenderRecordData, which replaces or
 * appends rows and advances page, or shows the prepared empty view. itemData mirrors the adapter
 * rows so the click handlers can look up a row's status and id by position. A successful delete or
 * a RESULT_OK return from the editor calls autoRefresh, which reloads from page 1.
 */
package com.eltarix.module_mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.MyTenderRecord
import com.eltarix.common_base.bean.RecordList
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.MyTenderRecordAdapter
import com.eltarix.module_mine.ui.mvp.MyTenderRecordContract
import com.eltarix.module_mine.ui.mvp.MyTenderRecordPresenter
import com.eltarix.module_mine.ui.pop.DeleteTenderPopup
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyTenderRecordActivity : BaseMvpActivity<MyTenderRecordContract.View, MyTenderRecordContract.Presenter>(),
    MyTenderRecordContract.View {

    /**
     * Next page to request: set to 1 on refresh and raised after each non-empty response, so after
     * two loaded pages it is 3.
     */
    var page = 1
    var myTenderRecordAdapter: MyTenderRecordAdapter? = null
    var emptyNullView: View? = null
    /**
     * Copy of the rows on screen, kept in the same order as adapter positions so click handlers
     * can index it.
     */
    var itemData = arrayListOf<RecordList>()

    override fun createPresenter(): MyTenderRecordContract.Presenter {
        return MyTenderRecordPresenter()
    }


    override fun initView() {
        super.initView()
        setRecycleView(findViewById(R.id.tender_record_recycle))
        // Inside run the lookup searches only the included title bar, not the whole activity.
        findViewById<View>(R.id.tender_record).run {
            findViewById<TextView>(R.id.title_txt).text = "我的招标记录"
        }

        findViewById<RecyclerView>(R.id.tender_record_recycle).layoutManager =
            LinearLayoutManager(this)
        myTenderRecordAdapter = MyTenderRecordAdapter()
        findViewById<RecyclerView>(R.id.tender_record_recycle).adapter = myTenderRecordAdapter
        findViewById<SmartRefreshLayout>(R.id.tender_record_refresh)
            .setOnRefreshListener { page = 1;requestTenderRecord() }

        findViewById<SmartRefreshLayout>(R.id.tender_record_refresh)
            .setOnLoadMoreListener {
                // Load-more reuses page as the last response left it, so it fetches the following
                // page.
                requestTenderRecord()

            }

        // Starts the first load by firing the refresh listener above.
        findViewById<SmartRefreshLayout>(R.id.tender_record_refresh)
            .autoRefresh()
    }

    override fun initData() {
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it only when the first page is empty.
        emptyNullView =
            layoutInflater.inflate(
                R.layout.layout_empty_view,
                findViewById<RecyclerView>(R.id.tender_record_recycle).parent as ViewGroup,
                false
            )
        emptyNullView?.run {
            findViewById<TextView>(R.id.textOne)?.text = "您尚未发布招标记录"
            findViewById<TextView>(R.id.textTwo)?.text = "发布招标计划，快速获取优质供应商响应"
            findViewById<ImageView>(R.id.inclut_image)?.setImageResource(R.mipmap.no_issue)
            findViewById<TextView>(R.id.lookMore).apply {
                text = "立即发布"
                clickDelay {
                    val intent = Intent(this@MyTenderRecordActivity, WriteTenderMessageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isUpdate", false)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 0)

                }
            }
        }
    }

    fun requestTenderRecord() {
        // Pages hold 15 rows each.
        mPresenter?.requestTenderRecordData(page, 15)
    }

    override fun responseTenderRecordData(data: MyTenderRecord) {
        // The list counts as empty only for a first page with no total; the header publish button
        // is hidden because the empty view has its own.
        if (data.total <= 0 && page == 1) {
            itemData.clear()
            myTenderRecordAdapter?.setNewData(itemData)
            myTenderRecordAdapter?.setEmptyView(emptyNullView)
            findViewById<TextView>(R.id.immediately_issue).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.immediately_issue).visibility = View.VISIBLE
            if (page == 1) {
                // Cleared here and refilled by addAll below, so itemData matches the adapter's new
                // rows.
                itemData.clear()
                myTenderRecordAdapter?.setNewData(data.data)
            } else {
                myTenderRecordAdapter?.addData(data.data)
            }
            // page advances only on this branch: a page-1 response moves it to 2 for the next
            // load-more.
            page++
            itemData.addAll(data.data)
        }

        // Both spinners are stopped because this one handler answers both refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.tender_record_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.tender_record_refresh).finishRefresh()
    }

    override fun deleteTenderMessage(data: Any) {
        showContentToast("刪除成功")
        // Reloads from page 1 so the deleted row disappears.
        findViewById<SmartRefreshLayout>(R.id.tender_record_refresh).autoRefresh()
    }

    override fun onClickListener() {
        findViewById<TextView>(R.id.immediately_issue).clickDelay {
            val intent = Intent(this, WriteTenderMessageActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isUpdate", false)
            intent.putExtras(bundle)
            startActivityForResult(intent, 0)
        }
        // Only statuses 0, 3, 4 and 7 open the editor in update mode with the row id; any other
        // status only shows a toast.
        myTenderRecordAdapter?.setOnItemClickListener { adapter, view, position ->
            // 状态正常发布可修改
            if (itemData[position].status != 0 && itemData[position].status != 7
                && itemData[position].status != 3 && itemData[position].status != 4) {
                showContentToast("不可修改！")

            } else {
                val intent = Intent(this, WriteTenderMessageActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("isUpdate", true)
                bundle.putInt("id", itemData[position].id)
                intent.putExtras(bundle)
                startActivityForResult(intent, 0)
            }

        }

        // The popup hands back the record value; the presenter's reply arrives in
        // deleteTenderMessage.
        myTenderRecordAdapter?.setOnDeleterTender {
            val deleteTenderPopup = DeleteTenderPopup(this@MyTenderRecordActivity)
            XPopup.Builder(this@MyTenderRecordActivity).dismissOnTouchOutside(false).asCustom(deleteTenderPopup)
                .show()
            deleteTenderPopup.setOnDeleteClick {
                mPresenter?.requestTenderMessage(it)
                deleteTenderPopup.dismiss()
            }
        }

    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // On failure the base class empty view replaces the list content and both spinners stop,
        // so the layout is not left loading.
        myTenderRecordAdapter?.setEmptyView(getEmptyView())
        findViewById<SmartRefreshLayout>(R.id.tender_record_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.tender_record_refresh).finishRefresh()
    }

    override fun getLayout(): Int {
        return R.layout.activity_mytender_record
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return reloads; the request code is not checked, so any editor launch
        // that succeeds triggers it.
        if (resultCode == Activity.RESULT_OK) {
            findViewById<SmartRefreshLayout>(R.id.tender_record_refresh).autoRefresh()
        }
    }


}
