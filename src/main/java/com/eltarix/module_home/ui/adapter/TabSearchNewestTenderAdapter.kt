/*
 * Provides a three-tab drop-down filter menu whose headers are the labels in mItems and whose
 * panels come from TabMessage, picked by position. Every panel reports a selection as a HashMap
 * through its own callback, which passes it on to the listener from setItemClickListener if one is
 * set at that moment. Unlike the other adapters, it overrides the one-argument menuOpen and
 * menuClose. The open tab gets the open arrow and color_ffdf6250 text, and closing it restores the
 * closed arrow and black text.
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

import java.util.HashMap

class TabSearchNewestTenderAdapter(var mContext:Context) :BaseMenuAdapter(){
    /**
     * Three labels, so positions 0 to 2; position 2 has no own branch and reaches
     * IntelligentRetrieval through else.
     */
    private val mItems = arrayOf("信息地区","更新时间","智能检索")
    private var onTabSureCallBack: OnTabSureCallBack?=null

    override fun getCount(): Int = mItems.size

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        // The caller attaches the returned view; the cast depends on a LinearLayout layout root.
        val view= LayoutInflater.from(mContext).inflate(R.layout.item_type_view,parent,false) as LinearLayout
        val txt = view.findViewById<TextView>(R.id.type_txt)
        txt.text = mItems[position]
        txt.setTextColor(Color.BLACK)
        return view
    }

    /**
     * 创建下拉 view
     */
    override fun getMenuView(position: Int, parent: ViewGroup?): View {
        // Position 0 gets addressItem with its label, position 1 timeItem without one, and every
        // other position IntelligentRetrieval.
        return when(position){
            0->  TabMessage.addressItem(mContext,parent,mItems[position],position,object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    // The listener field is read when a selection arrives, so setting it after the
                    // panels are built still works.
                    onTabSureCallBack?.setTabTxt(map)
                }
            })
            1-> TabMessage.timeItem(mContext,parent,position,object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    onTabSureCallBack?.setTabTxt(map)
                }
            })

            else->TabMessage.IntelligentRetrieval(mContext,parent,position,object:OnTabSureCallBack{
                override fun setTabTxt(map: HashMap<String, Any>) {
                    onTabSureCallBack?.setTabTxt(map)
                }
            })
        }
    }

    override fun menuClose(tabView: View?) {
        super.menuClose(tabView)
            // The tab view is cast to LinearLayout here, the same root type that getTabView
            // inflates.
            val txt = (tabView as LinearLayout).findViewById<TextView>(R.id.type_txt)
            tabView.findViewById<ImageView>(R.id.type_img).setImageResource(R.mipmap.hsj)
            // On close the text is always black, with no check of the shown text against mItems.
            txt.setTextColor(Color.BLACK)
    }

    override fun menuOpen(tabView: View?) {
        super.menuOpen(tabView)
            val txt = (tabView as LinearLayout).findViewById<TextView>(R.id.type_txt)
            tabView.findViewById<ImageView>(R.id.type_img).setImageResource(R.mipmap.sjx)
            // The open tab is highlighted in color_ffdf6250 until menuClose resets it.
            txt.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
    }

    /**
     * Stores one listener for all three panels; calling again replaces it.
     */
    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        this.onTabSureCallBack = clickListener
    }
}
