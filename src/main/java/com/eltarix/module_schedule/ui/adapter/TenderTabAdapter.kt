/*
 * Supplies a dropdown menu with one tab titled 地区, whose drop-down lists the areas of a
 * subscription. setDataList must run before getMenuView, which passes the id and name lists to
 * TabDataMessage.setAreadDataItem to build the menu. getTabView builds the tab header.
 */
package com.eltarix.module_schedule.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.custom.BaseMenuAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.ui.tabcheck.TabDataMessage
import com.eltarix.module_schedule.R

class TenderTabAdapter(
        mContext: Context,
        isScreening: Boolean
        ) :  BaseMenuAdapter() {

    private lateinit var onTabSureCallBack: OnTabSureCallBack
    var mContext: Context = mContext
    var isScreening = isScreening

    private val mItems = arrayOf("地区")

    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        this.onTabSureCallBack = clickListener
    }


    private lateinit var areadView: View

    var areadId: ArrayList<String>? = null
    var areadName: ArrayList<String>? = null

    /**
     * Each list starts with the whole comma-joined string, followed by its parts. For example,
     * iareas "a,b" gives ["a,b", "a", "b"], and names are built the same way in the same order.
     */
    fun setDataList(dataList: SubScriptionBean) {
        areadId = ArrayList()
        areadId!!.add(dataList.iareas)
        areadId?.addAll(dataList.iareas.split(","))
        areadName = ArrayList()
        areadName!!.add(dataList.iareasName)
        areadName?.addAll(dataList.iareasName.split(","))
    }

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        val indurstyfunView: LinearLayout
        // With one item, count - 1 is 0, so when isScreening is true the only tab shows the filter
        // layout instead of the 地区 text.
        if (position == count - 1 && isScreening) {
            //当Text是最后一个时显示筛选UI
            indurstyfunView = LayoutInflater.from(mContext).inflate(R.layout.layout_filtrate_image_view, parent, false) as LinearLayout
        } else {
            indurstyfunView = LayoutInflater.from(mContext).inflate(R.layout.item_type_view, parent, false) as LinearLayout
            val type_txt = indurstyfunView.findViewById<TextView>(R.id.type_txt)
            // Only reached for positions below count - 1 or when isScreening is false, and with
            // one item that is position 0.
            type_txt.text = mItems[position]
            type_txt.setTextColor(Color.BLACK)
        }
        return indurstyfunView
    }

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getMenuView(
        position: Int,
        parent: ViewGroup?
    ): View {
        areadView = TabDataMessage.setAreadDataItem(
            mContext,
            parent,
            position,
            object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {

                }

            },
            areadId!!,
            areadName!!
        )

        return areadView
    }

}
