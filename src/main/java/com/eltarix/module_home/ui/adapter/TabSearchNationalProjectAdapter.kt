/*
 * Backs a five-tab drop-down filter bar: tab headers come from mItems, and each header's panel is
 * built by a TabMessage factory chosen by position. Selections travel from the panel's callback to
 * onTabSureCallBack as a HashMap, and that field is read only at the moment of selection, so
 * setItemClickListener can be called before or after the panels exist. Opening a tab switches its
 * image to the open arrow. Closing it switches the image back and colours the label black if it
 * still reads as a default label, or color_ffdf6250 otherwise.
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

class TabSearchNationalProjectAdapter(var mContext:Context) :BaseMenuAdapter(){
    /**
     * Order fixes the position of each tab; getMenuView's branches and menuClose's default-label
     * check both depend on these five entries.
     */
    private val mItems = arrayOf("项目地区","项目阶段","项目类型","更新时间","智能检索")
    private var onTabSureCallBack: OnTabSureCallBack?=null

    override fun getCount(): Int = mItems.size

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        // Not attached to parent here; the cast only holds while item_type_view has a LinearLayout
        // root.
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

        // Position 2 is the extra proTypeItem branch compared with the four-tab version, which
        // moves timeItem to 3 and leaves IntelligentRetrieval for 4 and anything higher.
        return when(position){
            0->  TabMessage.addressItem(mContext,parent,mItems[position],position,object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    // Forwarded only if a listener is set at the time of the selection; otherwise
                    // the map is dropped.
                    onTabSureCallBack?.setTabTxt(map)
                }
            })


            1-> TabMessage.proStageItem(mContext,parent,mItems[position],position,object : OnTabSureCallBack {
            // Like the region branch, receives the label at its position, here index 1.
            override fun setTabTxt(map: HashMap<String, Any>) {
                onTabSureCallBack?.setTabTxt(map)
            }
        })
            2-> TabMessage.proTypeItem(mContext,parent,mItems[position],position,object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    onTabSureCallBack?.setTabTxt(map)
                }
            })

            3-> TabMessage.timeItem(mContext,parent,position,object : OnTabSureCallBack {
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
            img.setImageResource(R.mipmap.hsj)
            // A label still matching any entry of mItems stays black; text that matches none is
            // coloured color_ffdf6250.
            if (mItems.contains(txt!!.text)) {
                txt.setTextColor(Color.BLACK)
            } else {
                txt.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
            }
        }
    }

    override fun menuOpen(tabView: View?, isSort: Boolean, position: Int) {
        super.menuOpen(tabView, isSort, position)
            // The tab view is cast to LinearLayout, the same root getTabView inflates.
            val txt = (tabView as LinearLayout).findViewById<TextView>(R.id.type_txt)
            val img = tabView.findViewById<ImageView>(R.id.type_img)
            // Shows the open arrow; the label colour is left as it was.
            img.setImageResource(R.mipmap.sjx)

    }

    /**
     * Stores the single listener that receives every tab's selection map; a later call replaces
     * it.
     */
    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        this.onTabSureCallBack = clickListener
    }
}
