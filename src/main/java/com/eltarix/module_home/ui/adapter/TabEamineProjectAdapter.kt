/*
 * Supplies a three-tab filter menu for browsing projects: area, stage and update time. getTabView
 * builds each tab header and getMenuView builds each dropdown through TabMessage. menuOpen and
 * menuClose restyle the header while its menu is shown. Every dropdown forwards its selection map
 * to the single callback registered with setItemClickListener.
 */
package com.eltarix.module_home.ui.adapter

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
import com.eltarix.module_home.R

/**
 *<pre>
 *     desc   : 项目浏览
 *</pre>
 */
class TabEamineProjectAdapter(var mContext: Context,var area:Int?=null) : BaseMenuAdapter() {
    /**
     * The array order fixes both the tab count and which position builds which dropdown in
     * getMenuView.
     */
    private val mItems: Array<String> = arrayOf("项目地区", "项目阶段", "更新时间")
    override fun getCount(): Int {
        return mItems.size
    }

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_type_view, parent, false) as LinearLayout
        val tv = view.findViewById<TextView>(R.id.type_txt)
        tv.text = mItems[position]
        tv.setTextColor(Color.BLACK)
        return view
    }

    override fun getMenuView(position: Int, parent: ViewGroup?): View {

        // Position 2 and any higher position fall through to the time dropdown.
        when (position) {
            0 -> return TabMessage.addressItem(mContext, parent, mItems[position], position, object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {

                    // The field is read when a selection is made, so a listener set after the menu
                    // was built still receives it; with no listener set, the map is dropped.
                    onTabSureCallBack?.setTabTxt(map)

                }
            }, defaultArea = area)
            1 ->  return TabMessage.proStageItem(mContext, parent, mItems[position], position, object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    onTabSureCallBack?.setTabTxt(map)
                }

            }, true)

            else ->  return TabMessage.timeItem(mContext, parent, position, object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    onTabSureCallBack?.setTabTxt(map)
                }

            })
        }

    }

    override fun menuClose(tabView: View?) {
        super.menuClose(tabView)
        if (tabView != null) {
            // The cast expects the LinearLayout from getTabView, which holds type_txt and
            // type_img.
            val tabLayout = tabView as LinearLayout
            val tabTxt = tabLayout.findViewById<TextView>(R.id.type_txt)
            val tabImg = tabLayout.findViewById<ImageView>(R.id.type_img)
            // Closing restores the hsj icon and black text; menuOpen swaps in sjx and
            // color_ffdf6250.
            tabImg.setImageResource(R.mipmap.hsj)
            tabTxt.setTextColor(mContext.resources.getColor(R.color.black))
        }
    }

    override fun menuOpen(tabView: View?) {
        super.menuOpen(tabView)
        if (tabView != null) {
            val tabLayout = tabView as LinearLayout
            val tabTxt = tabLayout.findViewById<TextView>(R.id.type_txt)
            val tabImg = tabLayout.findViewById<ImageView>(R.id.type_img)
            tabImg.setImageResource(R.mipmap.sjx)
            tabTxt.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
        }
    }

    /**
     * Stays null until setItemClickListener is called.
     */
    private var onTabSureCallBack: OnTabSureCallBack? = null
    /**
     * 设置菜单选中
     */
    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        onTabSureCallBack = clickListener
    }


}
