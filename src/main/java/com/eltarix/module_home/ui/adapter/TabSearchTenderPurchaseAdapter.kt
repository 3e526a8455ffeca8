/*
 * Supplies the tab strip and drop-down panels for a search list with the four labelled tabs in
 * mItems, plus a fifth icon-only tab when isScreening is set. TabMessage builds each panel with an
 * inner callback. The callback records the picked position, text, filter flag or sort code in this
 * adapter's fields, then forwards the map to the listener set through setItemClickListener.
 * menuOpen and menuClose later read those fields to switch the arrow and sort icons and to colour
 * the tab text, so their result depends on which callbacks have already run.
 */
package com.eltarix.module_home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.custom.BaseMenuAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.ui.tabcheck.TabMessage
import com.eltarix.module_home.R

import java.util.HashMap

/**
 * 描述： 招标采购
 */
class TabSearchTenderPurchaseAdapter(
    var mContext: Context,
    var isScreening: Boolean,
    var area: Int? = null,
    var isSevenDay: Boolean
) : BaseMenuAdapter() {

    /**
     * Labels for tab positions 0 to 3; the extra icon tab that isScreening adds has no entry here,
     * and menuClose compares tab text against these labels to pick its colour.
     */
    private val mItems =
        arrayOf("地区", "阶段", "时间", "筛选")
    private var checkText: String? = null
    /**
     * Position from the "position" key of the most recent confirmed selection; menuClose treats 3
     * as a one-shot marker and resets it to 0.
     */
    private var mPosition = 0
    /**
     * Sort code from the ranking panel; any non-zero value keeps the selected sort icon when the
     * menu closes.
     */
    private var sortCheck = 0  //综合排序
    /**
     * Set by the filter panel's callback when its map carries any of the six filter keys.
     */
    private var isScreen = false  //筛选是否被选择
    private var onTabSureCallBack: OnTabSureCallBack? = null
    /**
     * Kept so menuOpen can show the time panel's list again; it stays null until getMenuView has
     * built position 2.
     */
    private var timeView: View? = null

    override fun getCount(): Int {
        // With isScreening the count is 5, so position 4 becomes an icon tab with no label and its
        // menu falls to the else branch of getMenuView; without it the count is 4.
        return if (isScreening) mItems.size + 1 else mItems.size
    }

    override fun getTabView(
        position: Int,
        parent: ViewGroup
    ): View {
        // Only the last position gets the icon layout, and only when isScreening is set: with a
        // count of 5, position 4 is the icon tab and positions 0 to 3 read mItems.
        return if (position == count - 1 && isScreening) {//筛选的布局
            val filtrateView =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_filtrate_image_view, parent, false) as LinearLayout
            filtrateView
        } else {
            val menuItemView =
                LayoutInflater.from(mContext).inflate(R.layout.item_type_view, parent, false) as LinearLayout
            val typeText = menuItemView.findViewById<TextView>(R.id.type_txt)
            typeText.text = mItems[position]
            typeText.setTextColor(Color.BLACK)
            menuItemView
        }
    }

    override fun getMenuView(
        position: Int,
        parent: ViewGroup
    ): View {
        when (position) {
            0 -> {  //地区
                return TabMessage.addressItem(mContext, parent,
                    mItems[position], position,
                    object : OnTabSureCallBack {
                        // When no listener is set, the selection is only logged and mPosition and
                        // checkText stay as they were.
                        override fun setTabTxt(_data: HashMap<String, Any>) {
                            if (onTabSureCallBack != null) {
                                // The casts throw if the map lacks "position" or "addressTxt" or
                                // holds values of another type.
                                mPosition = _data["position"] as Int
                                checkText = _data["addressTxt"] as String
                                onTabSureCallBack!!.setTabTxt(_data)
                                println("地区 == == 执行力毁掉")
                            } else {
                                println("地区 == null == 执行力毁掉")
                            }
                        }
                    }, defaultArea = area)
            }
            1 -> {  //类型
                return TabMessage.inforTypeItem(mContext, parent,
                    mItems[position], position, object : OnTabSureCallBack {
                        override fun setTabTxt(_data: HashMap<String, Any>) {
                            if (onTabSureCallBack != null) {
                                mPosition = _data["position"] as Int
                                checkText = _data["inforType"] as String
                                onTabSureCallBack!!.setTabTxt(_data)
                            }

                        }
                    })
            }
            2 -> { //时间
                timeView = TabMessage.searchTimeItem(mContext, parent,
                    position, object : OnTabSureCallBack {
                        override fun setTabTxt(_data: HashMap<String, Any>) {
                            if (onTabSureCallBack != null) {
                                mPosition = _data["position"] as Int
                                onTabSureCallBack!!.setTabTxt(_data)
                                println("执行力毁掉")
                            } else {
                                println("null == 执行力毁掉")
                            }
                        }
                    },isSevenDay
                )
                return timeView!!
            }
            3 -> {  //筛选
                return TabMessage.filtrateItem(mContext, parent,
                    position, object : OnTabSureCallBack {
                        override fun setTabTxt(_data: HashMap<String, Any>) {
                            if (onTabSureCallBack != null) {
                                mPosition = _data["position"] as Int
                                // The filter counts as active when any one of these six keys is
                                // present, whatever its value; a map with none of them clears
                                // isScreen again.
                                isScreen = _data.containsKey("registrationStatus") || _data.containsKey("beginAmount") || _data.containsKey("endAmount") || _data.containsKey("hasPhone") || _data.containsKey("hasLinkName") || _data.containsKey("hasAnnex")
                                onTabSureCallBack!!.setTabTxt(_data)
                            }
                        }
                    })
            }
            else -> {  //其他类型  综合排序
                // Reached only for position 4, which exists only when isScreening is set.
                return TabMessage.comprehensiveRanking(mContext, parent
                    , position, object : OnTabSureCallBack {
                    override fun setTabTxt(_data: HashMap<String, Any>) {
                        if (onTabSureCallBack != null) {
                            mPosition = _data["position"] as Int
                            sortCheck = _data["sortCode"] as Int
                            onTabSureCallBack!!.setTabTxt(_data)
                        }
                    }
                })
            }
        }
    }

    override fun menuClose(tabView: View?, isSort: Boolean) {
        super.menuClose(tabView, isSort)
        // A null tab has nothing to restyle, so only the base class handling runs.
        if (tabView == null) return
        val view = tabView as LinearLayout
        Log.e("menulog", "选中的筛选条件  close - - $isSort")
        if (isSort) { //筛选菜单
            val img = view.findViewById<ImageView>(R.id.sort_image)
            // Example: a ranking choice with sortCode 2 keeps select_sort_icon after closing,
            // while sortCode 0 restores filtrate_icon.
            if (sortCheck != 0) {
                img.setImageResource(R.mipmap.select_sort_icon)
            } else {
                img.setImageResource(R.mipmap.filtrate_icon)
            }
        } else {  //其他菜单
            val textView = view.findViewById<TextView>(R.id.type_txt)
            val img = view.findViewById<ImageView>(R.id.type_img)
            img.setImageResource(R.mipmap.hsj)
           // Text that still equals one of the mItems labels is drawn black; any other text gets
           // the highlight colour.
           if(mItems.contains(textView.text))
                textView.setTextColor(Color.BLACK)
            else
                textView.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
            // This checks the position of the last confirmed selection, not of the tab being
            // closed. After a filter-panel confirmation (position 3) whose map holds, say,
            // "hasPhone", the closing tab is highlighted although its label is unchanged, and the
            // reset to 0 makes this happen only once.
            if (mPosition == 3) {
                mPosition = 0
                if (isScreen) textView.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
            }

        }
    }

    override fun menuOpen(tabView: View?, isSort: Boolean, position: Int) {
        super.menuOpen(tabView, isSort, position)
        val view = tabView as LinearLayout
        if (isSort) { //筛选菜单
            val img = view.findViewById<ImageView>(R.id.sort_image)
            img.setImageResource(R.mipmap.select_sort_icon)
        } else {  //其他菜单
            // Position 2 is the time tab; its list is made visible again on every open, but only
            // after getMenuView has stored timeView.
            if (position == 2) {
                if (timeView != null) {
                    val resID =  timeView!!.findViewById<RecyclerView>(R.id.search_time_recycle)
                    resID.visibility = View.VISIBLE
                }
            }
            val textView = view.findViewById<TextView>(R.id.type_txt)
            val img = view.findViewById<ImageView>(R.id.type_img)
            img.setImageResource(R.mipmap.sjx)
        }
    }

    /**
     * Call this before the user confirms a choice, since every panel callback drops the selection
     * while the listener is null.
     */
    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        this.onTabSureCallBack = clickListener
    }
}
