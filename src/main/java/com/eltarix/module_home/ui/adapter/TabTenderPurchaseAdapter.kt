/*
 * Supplies a three-tab menu whose drop-down panels come from TabMessage and whose tab labels come
 * from mItems. Each panel callback only forwards its map to the listener set by
 * setItemClickListener and stores no selection here. The constructor's type is remapped in init
 * before it is passed as the stage panel's default. menuOpen and menuClose just swap the arrow
 * icon and the text colour.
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
 * 描述： 招标采购
 */
class TabTenderPurchaseAdapter(
    var mContext: Context,
    var area: Int? = null,
    var isSevenDay:Boolean,
    var type: Int? = null
) :
    BaseMenuAdapter() {

    /**
     * Remaps the incoming type before getMenuView passes it as defaultType: 4 becomes 5 and 5
     * becomes 4, while 1, 2, 3, 6 and 7 keep their value; null or any other number is left as
     * given. Example: type = 5 makes the stage panel start from default 4.
     */
    init {
        when (type) {
            1 -> {
                this.type = 1
            }
            2 -> {
                this.type = 2
            }
            3 -> {
                this.type = 3
            }
            4 -> {
                this.type = 5
            }
            5 -> {
                this.type = 4
            }
            6 -> {
                this.type = 6
            }
            7->{
                this.type = 7
            }
        }
    }

    /**
     * The three labels fix getCount at 3, so getMenuView sees positions 0 to 2.
     */
    private val mItems =
        arrayOf("信息地区", "招标阶段", "更新时间")

    private var onTabSureCallBack: OnTabSureCallBack? = null

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getTabView(position: Int, parent: ViewGroup): View {
        val menuItemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_type_view, parent, false) as LinearLayout
        val typeText = menuItemView.findViewById<TextView>(R.id.type_txt)
        typeText.text = mItems[position]
        typeText.setTextColor(Color.BLACK)
        return menuItemView
    }

    override fun getMenuView(position: Int, parent: ViewGroup): View {
        when (position) {
            0 -> {
                // The area panel starts from area, which may be null.
                return TabMessage.addressItem(mContext, parent,
                    mItems[position], position,
                    object : OnTabSureCallBack {
                        override fun setTabTxt(_data: HashMap<String, Any>) {
                            // Selections are forwarded only once a listener has been set; before
                            // that they are dropped with nothing stored.
                            if (onTabSureCallBack != null) {
                                onTabSureCallBack!!.setTabTxt(_data)
                            }
                        }
                    }, defaultArea = area)
            }
            1 -> {
                return TabMessage.inforTypeItem(mContext, parent,
                    mItems[position], position, object : OnTabSureCallBack {
                        override fun setTabTxt(_data: HashMap<String, Any>) {
                            if (onTabSureCallBack != null) {
                                onTabSureCallBack!!.setTabTxt(_data)
                            }

                        }
                    }, defaultType = type)
            }
            else -> {
                // Position 2, and any higher one, gets the time panel, which receives isSevenDay.
                return TabMessage.timeItem(mContext, parent,
                    position, object : OnTabSureCallBack {
                        override fun setTabTxt(_data: HashMap<String, Any>) {
                            if (onTabSureCallBack != null) {
                                onTabSureCallBack!!.setTabTxt(_data)
                            }
                        }
                    }, isSevenDay = isSevenDay)
            }
        }
    }

    /**
     * Closing always restores black text and the closed arrow icon, so a chosen value leaves no
     * highlight on the tab.
     */
    override fun menuClose(tabView: View?) {
        super.menuClose(tabView)
        val view = tabView as LinearLayout
        val textView = view.findViewById<TextView>(R.id.type_txt)
        val img = view.findViewById<ImageView>(R.id.type_img)
        img.setImageResource(R.mipmap.hsj)
        textView.setTextColor(Color.BLACK)
    }

    /**
     * Opening highlights the tab text and switches to the open arrow icon; menuClose undoes both.
     */
    override fun menuOpen(tabView: View?) {
        super.menuOpen(tabView)
        val view = tabView as LinearLayout
        val textView = view.findViewById<TextView>(R.id.type_txt)
        val img = view.findViewById<ImageView>(R.id.type_img)
        img.setImageResource(R.mipmap.sjx)
        textView.setTextColor(mContext.resources.getColor(R.color.color_ffdf6250))
    }


    /**
     * Set this before the panels are used, since each callback checks it for null and ignores
     * selections until it is set.
     */
    fun setItemClickListener(clickListener: OnTabSureCallBack) {
        this.onTabSureCallBack = clickListener
    }


}
