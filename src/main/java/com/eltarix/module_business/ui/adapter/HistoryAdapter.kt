/*
 * Binds browsing-history groups, each holding a time header and a listData of tenders shown in a
 * nested RecyclerView. Clicks on nested rows route through ARouter to a detail screen chosen by
 * infoType. When isShowDelete is set, the delete control forwards taps to the registered
 * setOnDeleteListener.
 */
package com.eltarix.module_business.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.greendao.TenderMesBeans
import com.eltarix.module_business.R

/**
 * 描述：     浏览记录适配器
 */
class HistoryAdapter(val isShowDelete: Boolean = true) :
        BaseQuickAdapter<TenderMesBeans, BaseViewHolder>(R.layout.item_history_tenders) {
    /**
     * Called when the delete control is tapped; while null, taps do nothing.
     */
    var onCollect: setOnDeleteListener? = null

    private var recycle: RecyclerView? = null

    var beforTime = ""


    override fun convert(helper: BaseViewHolder?, item: TenderMesBeans?) {
        if (isShowDelete) {
            // The delete control is made visible only on the row at position 0.
            if (helper != null && helper.layoutPosition == 0) {
                helper.setGone(R.id.delete_history, true)
            }
            helper?.getView<TextView>(R.id.delete_history)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (onCollect != null) {
                        onCollect?.setOnCollect()
                    }
                }
            })
        }
        // Keeps the time of the first bound item; a null item or time stores the text "null".
        if (beforTime == "") beforTime = item?.time.toString()

        recycle = helper?.getView(R.id.item_history_recycle)
        // A fresh nested adapter and layout manager are made on every bind, so a row never shows
        // the nested data of an earlier bound row.
        val itemAdapter = HistoryItemAdapter()
        val linerManager = LinearLayoutManager(mContext)
        recycle?.layoutManager = linerManager
        linerManager.stackFromEnd = true
        linerManager.reverseLayout = true
        recycle?.adapter = itemAdapter

        // an empty time means the date header is hidden
        if (item?.time == "") {
            helper?.setGone(R.id.data_txt, false)
            itemAdapter.addData(item.listData!!.reversed())
        } else {
            itemAdapter.setNewData(item?.listData?.reversed())
            helper?.setGone(R.id.data_txt, true)
            helper?.setText(R.id.tender_date, item?.time)
        }
        itemAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // listData is reversed again so the clicked position indexes the same order given
                // to the nested adapter; e.g. [A,B,C] is shown as [C,B,A], so position 0 gives C.
                val listData = item?.listData?.reversed()
                // The two named infoType values each open their own detail screen; any other
                // value, null included, goes to the general one, each with isSave false and the
                // entry's contentId as projectId.
                when (listData?.get(position)?.infoType) {
                    "审批项目" -> ARouter.getInstance().build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                            .withBoolean("isSave", false)
                            .withString("projectId", listData[position].contentId).navigation()

                    "拟建项目" -> ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity")
                            .withBoolean("isSave", false)
                            .withString("projectId", listData[position].contentId).navigation()

                    else -> {
                        ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                                .withBoolean("isSave", false)
                                .withString("projectId", listData?.get(position)?.contentId).navigation()
                    }

                }
            }
        })
    }

    fun setOnDeletetListener(oncollect: setOnDeleteListener) {
        this.onCollect = oncollect
    }

    interface setOnDeleteListener {
        fun setOnCollect()
    }

}
