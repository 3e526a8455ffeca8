/*
 * Builds a two-tab dropdown filter menu whose tab labels come from mItems, with a region picker
 * behind the first tab and an information-type picker behind the second, both created by
 * TabMessage. Each picker reports its selection as a map through a wrapper callback, which passes
 * it on to the single listener set by setItemClickListener. menuOpen and menuClose restyle the tab
 * header made by getTabView, so they depend on its item_type_view layout.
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

class TabFreeTenderAdapter(var mContext: Context) : BaseMenuAdapter() {
    /**
     * Each wrapper reads this field when a picker reports, not when the menu is built, so a
     * listener set after getMenuView still gets the map; while it is null, selections are dropped.
     */
    private var onTabSureCallBack: OnTabSureCallBack? = null
    private val mItems = arrayOf(
        "信息地区",
        "招标阶段"
    )

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        // attachToRoot is false, so the caller adds the view; position must lie in 0 until
        // getCount, or indexing mItems throws.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_type_view, parent, false) as LinearLayout
        val txt = view.findViewById(R.id.type_txt) as TextView
        txt.text = mItems[position]
        txt.setTextColor(Color.BLACK)
        return view
    }

    override fun getMenuView(position: Int, parent: ViewGroup?): View? {
        // Position 0 gets the region picker; every other position, here only 1, gets the type
        // picker titled from mItems.
        return if (position != 0) {
            TabMessage.inforTypeItem(
                mContext,
                parent,
                mItems[position],
                position,
                object :
                    OnTabSureCallBack {
                    override fun setTabTxt(map: HashMap<String, Any>) {
                        if (onTabSureCallBack != null) {
                            onTabSureCallBack!!.setTabTxt(map)
                        }
                    }
                })
        } else {
            TabMessage.addressItem(
                mContext,
                parent,
                mItems[position],
                position,
                object :
                    OnTabSureCallBack {
                    override fun setTabTxt(map: HashMap<String, Any>) {
                        if (onTabSureCallBack != null) {
                            onTabSureCallBack!!.setTabTxt(map)
                        }
                    }
                })
        }
    }


    override fun menuClose(tabView: View?) {
        super.menuClose(tabView)
        // tabView must be the LinearLayout made by getTabView; the cast throws on null or on any
        // other view type.
        val view = tabView as LinearLayout
        val txt = view.findViewById(R.id.type_txt) as TextView
        val img = view.findViewById(R.id.type_img) as ImageView
        img.setImageResource(R.mipmap.hsj)
        txt.setTextColor(Color.BLACK)
    }

    override fun menuOpen(tabView: View?) {
        super.menuOpen(tabView)
        val view = tabView as LinearLayout
        val txt = view.findViewById(R.id.type_txt) as TextView
        val img = view.findViewById(R.id.type_img) as ImageView
        // Open styling pairs the sjx image with color_ffdf6250 text; menuClose restores hsj and
        // black.
        img.setImageResource(R.mipmap.sjx)
        txt.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
    }

    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        onTabSureCallBack = clickListener
    }
}
