/*
 * Shows stored history records in a list and lets the user clear them all after confirming.
 * initView builds a hidden-text empty view and attaches the adapter to history_recycle. onResume
 * reloads the records from tenderDao each time the fragment resumes and shows them in reverse of
 * the order the DAO returns. The delete callback wired in onClickListener asks for confirmation,
 * then deletes every record and swaps in the empty view.
 */
package com.eltarix.module_business.ui.fragment

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.BaseMvpFragment
import com.eltarix.common_base.greendao.MyGreenDao
import com.eltarix.common_base.pop.CenterTxtClearOrSurePop
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.module_business.ui.adapter.HistoryAdapter
import com.eltarix.module_home.R

import kotlinx.android.synthetic.main.fragment_mhistory.*
import kotlinx.android.synthetic.main.layout_empty_view.view.*

import java.util.Collections

//历史记录
class HistoryFragment : BaseMvpFragment() {
    val historyAdapter: HistoryAdapter = HistoryAdapter()
    var emptyView: View? = null

    override fun attachLayoutRes(): Int {
        return com.eltarix.module_business.R.layout.fragment_mhistory
    }

    override fun initView(view: View) {
        super.initView(view)

        //加载空页面
        emptyView = layoutInflater.inflate(R.layout.layout_empty_view, history_recycle.parent as ViewGroup, false)
        emptyView?.inclut_image?.setImageResource(R.mipmap.subsrcibno)
        emptyView?.textOne?.text = "暂无历史信息"
        emptyView?.textTwo?.visibility = View.GONE
        emptyView?.lookMore?.visibility = View.GONE
        //历史信息列表
        val linearLayoutManager = LinearLayoutManager(activity)
        history_recycle.layoutManager = linearLayoutManager
        history_recycle.adapter = historyAdapter
        //置顶
        RecycleSetTop.recycleDoubleSetTop(history_recycle, stick_but)
    }

    override fun onResume() {
        super.onResume()
        val allData = MyGreenDao.tenderDao?.allData
        // Reverses the whole record list in place before the adapter sees it; for records A, B, C
        // from the DAO the list shows C, B, A.
        Collections.reverse(allData)
        if (allData?.isNotEmpty()!!) {
            // Each record's nested listData is also reversed in place, so its inner entries show
            // in reverse order too.
            for (itme in allData) {
                itme.listData.reverse()
            }
            historyAdapter.setNewData(allData)
        } else {
            // The empty view is only assigned when there are no records; with records, the list is
            // shown through setNewData.
            historyAdapter.emptyView = emptyView
        }
    }

    override fun onClickListener() {
        //清空历史记录
        historyAdapter.setOnDeletetListener(object : HistoryAdapter.setOnDeleteListener {
            override fun setOnCollect() {
                // The confirm action is attached after show(), so deletion only runs once the user
                // confirms in the popup.
                val centerTxtClearOrSurePop = CenterTxtClearOrSurePop(activity!!, "确定要清除全部浏览历史吗？")
                XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(centerTxtClearOrSurePop).show()
                centerTxtClearOrSurePop.setConfirmClick {
                    MyGreenDao.tenderDao?.deletAll()
                    // Passing null clears the adapter's list so the empty view set next can
                    // appear.
                    historyAdapter.setNewData(null)
                    //设置空页面
                    historyAdapter.emptyView = emptyView
                }
            }
        })
    }

}
