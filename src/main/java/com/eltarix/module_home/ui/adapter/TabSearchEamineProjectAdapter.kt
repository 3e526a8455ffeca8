/*
 * Drives a drop-down filter bar with four tabs, one per entry in mItems, and builds each tab's
 * drop-down panel through TabMessage. Every panel gets its own callback that forwards the
 * selection map to the listener stored by setItemClickListener. That field is read only when a
 * selection arrives, so a listener set after the panels are built still receives it; with none
 * set, the map goes nowhere. menuOpen and menuClose swap the tab's arrow image, and on close the
 * label is recoloured depending on whether it still shows a default label.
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

class TabSearchEamineProjectAdapter(var mContext:Context) :BaseMenuAdapter(){
    /**
     * Tab labels in display order; a label's index is the position passed to getTabView and
     * getMenuView, and menuClose compares the tab text against this array.
     */
    private val mItems = arrayOf("项目地区","项目阶段","更新时间","智能检索")
    private var onTabSureCallBack: OnTabSureCallBack?=null

    override fun getCount(): Int = mItems.size

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        // Inflated with attachToRoot false so the caller adds the view itself; the cast requires
        // the layout root to be a LinearLayout.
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

        // Positions 0, 1 and 2 map to addressItem, proStageItem and timeItem; every other
        // position, here only 3, falls to IntelligentRetrieval, so a label added to mItems without
        // its own branch would also get that panel.
        return when(position){
            0-> TabMessage.addressItem(mContext,parent,mItems[position],position,object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    // The safe call reads the field at selection time, not when the panel is
                    // built.
                    onTabSureCallBack?.setTabTxt(map)
                }
            })
            1-> TabMessage.proStageItem(mContext,parent,mItems[position],position,object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    onTabSureCallBack?.setTabTxt(map)
                }
            },true)
            2-> TabMessage.timeItem(mContext,parent,position,object : OnTabSureCallBack {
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

    override fun menuClose(tabView: View?, isSort: Boolean) {
        super.menuClose(tabView, isSort)
        if (tabView != null) {
            val txt = (tabView as LinearLayout).findViewById<TextView>(R.id.type_txt)
            val img = tabView.findViewById<ImageView>(R.id.type_img)
            // The arrow image is reset whenever a tab closes, whatever was chosen.
            img.setImageResource(R.mipmap.hsj)
            // Text equal to one of the four labels is drawn black; any other text, such as a value
            // shown in place of the label, is drawn in color_ffdf6250.
            if (mItems.contains(txt!!.text)) {
                txt.setTextColor(Color.BLACK)
            } else {
                txt.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
            }
        }
    }

    override fun menuOpen(tabView: View?, isSort: Boolean, position: Int) {
        super.menuOpen(tabView, isSort, position)
        if (tabView != null) {
            val txt = (tabView as LinearLayout).findViewById<TextView>(R.id.type_txt)
            val img = tabView.findViewById<ImageView>(R.id.type_img)
            // Only the image changes on open; the label keeps the colour set by getTabView or the
            // last menuClose.
            img.setImageResource(R.mipmap.sjx)
        }
    }

    /**
     * Replaces any earlier listener; all four panel callbacks forward to this single field.
     */
    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        this.onTabSureCallBack = clickListener
    }
}
