/*
 * Supplies the two tab headers and their dropdown panels for a BaseMenuAdapter filter bar.
 * Selections made in either panel are passed as a map to the listener given to
 * setItemClickListener. Opening a tab swaps the header icon, colours its text and then runs
 * open_listener, and closing restores the black text and the other icon.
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

class EnterpriseTenderAdapter(var mContext: Context) : BaseMenuAdapter() {

    /**
     * Tab count and order come from this array, and indexes 0 and 1 match the branches in
     * getMenuView.
     */
    private val mItems = arrayOf("单位类型", "招标阶段")

    /**
     * Stays null until setItemClickListener is called, and until then selections are dropped
     * because every forward uses a safe call.
     */
    private var onTabSureCallBack: OnTabSureCallBack? = null
    /**
     * Defaults to a no-op so menuOpen can invoke it without a null check.
     */
    var open_listener: () -> Unit = {}

    override fun getCount() = mItems.size

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        // Inflated against parent without attaching, so the menu host decides where the header
        // goes.
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_type_view, parent, false) as LinearLayout
        val litclausetype: TextView = inflate.findViewById(R.id.type_txt)
        litclausetype.text = mItems[position]
        litclausetype.setTextColor(Color.BLACK)
        return inflate
    }

    override fun getMenuView(position: Int, parent: ViewGroup?): View {

        // Position 0 builds the EnterPriseHistoryType panel and position 1 builds the
        // EnterpriseType panel. Any other position also falls back to EnterpriseType.
        when (position) {
            0 -> return TabMessage.EnterPriseHistoryType(
                mContext,
                parent,
                position,
                object : OnTabSureCallBack {
                    override fun setTabTxt(map: java.util.HashMap<String, Any>) {
                        // The field is read when a selection happens, so a listener set after the
                        // panel was built still receives it.
                        onTabSureCallBack?.setTabTxt(map)
                    }
                })
            1 -> return TabMessage.EnterpriseType(mContext, parent, position, object : OnTabSureCallBack {
                override fun setTabTxt(map: java.util.HashMap<String, Any>) {
                    onTabSureCallBack?.setTabTxt(map)
                }
            })
            else -> return TabMessage.EnterpriseType(mContext, parent, position, object : OnTabSureCallBack {
                override fun setTabTxt(map: java.util.HashMap<String, Any>) {
                    onTabSureCallBack?.setTabTxt(map)
                }
            })
        }
    }

    override fun menuClose(tabView: View?) {
        super.menuClose(tabView)
        // Expects the header built by getTabView, a LinearLayout holding type_txt and type_img, so
        // any other view type fails the cast.
        val name: TextView = (tabView as LinearLayout).findViewById<TextView>(R.id.type_txt)
        val highlight: ImageView = tabView.findViewById<ImageView>(R.id.type_img)
        highlight.setImageResource(R.mipmap.hsj)
        name.setTextColor(Color.BLACK)
    }

    override fun menuOpen(tabView: View?) {
        super.menuOpen(tabView)
        val name: TextView = (tabView as LinearLayout).findViewById<TextView>(R.id.type_txt)
        val name01: ImageView = tabView.findViewById<ImageView>(R.id.type_img)
        name01.setImageResource(R.mipmap.sjx)
        name.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
        // Runs after the header has been restyled.
        open_listener.invoke()
    }

    /**
     * 设置选项点击监听事件
     * @param clickListener listener
     */
    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        onTabSureCallBack = clickListener
    }


    /**
     * Sets the same field as the public open_listener property, so whichever assignment comes last
     * wins.
     */
    public fun setOnOpenListener(v: () -> Unit) {
        this.open_listener = v
    }


}
