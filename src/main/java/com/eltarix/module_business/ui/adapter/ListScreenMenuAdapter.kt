/*
 * Supplies a four-tab filter menu to BaseMenuAdapter. Each tab is an inflated label from mItems,
 * and each dropdown body is built by a TabMessage factory. Opening and closing recolor the label
 * and swap its arrow image. Selections from every dropdown go to the one callback set through
 * setItemClickListener, and are dropped while none is set.
 */
package com.eltarix.module_business.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.eltarix.common_base.custom.BaseMenuAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.ui.tabcheck.TabMessage
import com.eltarix.module_business.R

import java.util.HashMap

/**
 * 描述：商机菜单
 */
class ListScreenMenuAdapter(var mContext: Context) : BaseMenuAdapter() {

    /**
     * Read when a dropdown reports a selection, not when it is built, so it may be set after
     * getMenuView runs; each setItemClickListener call replaces it.
     */
    private var onTabSureCallBack: OnTabSureCallBack? = null

    /**
     * Tab titles, and their count sets the tab count. Adding a title without a matching
     * getMenuView branch gives that tab the time menu.
     */
    private val mItems = arrayOf("行业领域", "信息地区", "招标阶段", "更新时间")


    override fun getCount(): Int {
        return mItems.size
    }

    override fun getTabView(position: Int, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(mContext)
        // Inflated without attaching, so the menu container decides placement; menuOpen and
        // menuClose later cast this view back to LinearLayout.
        val items = inflater.inflate(R.layout.item_type_view, parent, false) as LinearLayout
        val tab = items.findViewById<View>(R.id.type_txt) as TextView
        tab.text = mItems[position]
        tab.setTextColor(Color.BLACK)
        return items
    }

    override fun getMenuView(position: Int, parent: ViewGroup): View? {
        // Positions 0 to 2 pass their title to the factory. The time menu gets no title, and any
        // position above 2 also gets the time menu.
        when (position) {
            0 -> return TabMessage.IndustryFieldItem(mContext, parent, mItems[position], position, object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    if (onTabSureCallBack != null) {
                        onTabSureCallBack!!.setTabTxt(map)
                    }
                }

            })
            1 -> return TabMessage.addressItem(mContext, parent, mItems[position], position, object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    if (onTabSureCallBack != null) {
                        onTabSureCallBack!!.setTabTxt(map)
                    }
                }
            }, 1)

            2 -> return TabMessage.inforTypeItem(mContext, parent, mItems[position], position, object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    if (onTabSureCallBack != null) {
                        onTabSureCallBack!!.setTabTxt(map)
                    }
                }
            }, true)


            else -> return TabMessage.timeItem(mContext, parent, position, object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    if (onTabSureCallBack != null) {
                        onTabSureCallBack!!.setTabTxt(map)
                    }
                }
            }, true)
        }

    }

    /**
     * Closing restores the black label from getTabView and the closed-state arrow; tabView must be
     * the LinearLayout from getTabView or the cast throws.
     */
    override fun menuClose(tabView: View?) {
        super.menuClose(tabView)
        val tab = tabView as LinearLayout
        val items = tab.findViewById<TextView>(R.id.type_txt)
        val imgs = tab.findViewById<ImageView>(R.id.type_img)
        imgs.setImageResource(R.mipmap.hsj)
        items.setTextColor(Color.BLACK)
    }

    /**
     * Opening marks the label with the accent color resource and the open-state arrow; super runs
     * first in both handlers.
     */
    override fun menuOpen(tabView: View?) {
        super.menuOpen(tabView)
        val tab = tabView as LinearLayout
        val items = tab.findViewById<TextView>(R.id.type_txt)
        val imgs = tab.findViewById<ImageView>(R.id.type_img)
        imgs.setImageResource(R.mipmap.sjx)
        items.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
    }

    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        this.onTabSureCallBack = clickListener
    }

}
