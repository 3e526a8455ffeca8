/*
 * Builds a four-tab dropdown filter menu whose tab labels come from mItems. The panels behind the
 * tabs, all created by TabMessage, pick a region, a project stage, a project type and an update
 * time. Every panel reports its selection as a map through its own wrapper callback, which
 * forwards it to the single listener set by setItemClickListener. The optional area becomes the
 * region panel's default. menuOpen and menuClose restyle the header made by getTabView and leave a
 * null header alone.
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

/**
 * area defaults to null and is used only by the region panel at position 0, where it is passed as
 * defaultArea.
 */
class TabNationalProjectAdapter(var mContext: Context, var area: Int? = null) : BaseMenuAdapter() {
    /**
     * Looked up when a panel reports rather than captured at build time, so it may be set before
     * or after the menus are created; while it is null, selections are discarded.
     */
    private var onTabSureCallBack: OnTabSureCallBack? = null
    private val mItems = arrayOf(
        "项目地区",
        "项目阶段",
        "项目类型",
        "更新时间"
    )

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getTabView(position: Int, parent: ViewGroup?): View {
        // The view is inflated without attaching it, and the black text matches the closed styling
        // that menuClose applies.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_type_view, parent, false) as LinearLayout
        val txt = view.findViewById(R.id.type_txt) as TextView
        txt.text = mItems[position]
        txt.setTextColor(Color.BLACK)
        return view
    }

    override fun getMenuView(position: Int, parent: ViewGroup?): View? {
        // Positions 0 to 2 each map to one picker; since getCount is 4, only position 3 reaches
        // else in normal use and gets the time picker.
        when (position) {
            0 -> {
                return TabMessage.addressItem(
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
                    },
                    defaultArea = area
                )
            }
            1 -> {
                return TabMessage.proStageItem(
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
                    }
                )
            }
            2 -> {
                return TabMessage.proTypeItem(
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
                    }
                )
            }
            else -> {
                // timeItem takes no title, so mItems[3] appears only on the tab header.
                return TabMessage.timeItem(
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
            }
        }
    }

    override fun menuClose(tabView: View?) {
        super.menuClose(tabView)
        // A null header is skipped, so only the base class handling runs.
        if (tabView != null) {
            val view = tabView as LinearLayout
            val txt = view.findViewById(R.id.type_txt) as TextView
            val img = view.findViewById(R.id.type_img) as ImageView
            img.setImageResource(R.mipmap.hsj)
            // Closed styling uses the hsj image and the black color resource, against the sjx
            // image and color_ffdf6250 text set in menuOpen.
            txt.setTextColor(mContext.resources.getColor(R.color.black))
        }
    }

    override fun menuOpen(tabView: View?) {
        super.menuOpen(tabView)
        if (tabView != null) {
            val view = tabView as LinearLayout
            val txt = view.findViewById(R.id.type_txt) as TextView
            val img = view.findViewById(R.id.type_img) as ImageView
            img.setImageResource(R.mipmap.sjx)
            txt.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
        }
    }

    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        onTabSureCallBack = clickListener
    }
}
