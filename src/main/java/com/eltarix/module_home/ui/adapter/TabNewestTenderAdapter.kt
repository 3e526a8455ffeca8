/*
 * Builds a two-tab dropdown filter menu with tab labels from mItems: the first tab opens a region
 * picker and the second an update-time picker, both created by TabMessage. Each picker returns its
 * choice as a map through a wrapper callback that forwards it to the listener set by
 * setItemClickListener, if one is set. menuOpen and menuClose swap the image and text color on the
 * header made by getTabView.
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

class TabNewestTenderAdapter(var mContext: Context) : BaseMenuAdapter() {
    /**
     * Checked at the moment a picker reports, so setting it after the menus exist still works;
     * null means selections are ignored.
     */
    private var onTabSureCallBack: OnTabSureCallBack? = null
    private val mItems = arrayOf(
        "信息地区",
        "更新时间"
    )

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        // The header is inflated unattached, and position must be within mItems, so 0 or 1 here.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_type_view, parent, false) as LinearLayout
        val txt = view.findViewById(R.id.type_txt) as TextView
        txt.text = mItems[position]
        txt.setTextColor(Color.BLACK)
        return view
    }

    override fun getMenuView(position: Int, parent: ViewGroup?): View? {
        // Any position other than 0 gets the time picker, which takes no title; with getCount at
        // 2, that is position 1.
        return if (position != 0) {
            TabMessage.timeItem(
                mContext,
                parent,
                position,
                object : OnTabSureCallBack {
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
        // Expects the LinearLayout from getTabView; a null or any other view makes the cast throw.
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
        img.setImageResource(R.mipmap.sjx)
        // Open styling is the sjx image with color_ffdf6250 text, which menuClose undoes.
        txt.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
    }

    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        onTabSureCallBack = clickListener
    }
}
