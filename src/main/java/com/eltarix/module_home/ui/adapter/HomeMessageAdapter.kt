/*
 * Binds a two-type home list: type 1 rows are section headers whose itemTypeFlag picks one of
 * three sections, and type 2 rows are message cards built from itemData. The host supplies
 * callbacks through the setters. The adapter keeps the current city text in location, which the
 * first header shows and passes to those callbacks. setLocationTxt replaces that text and rebinds
 * every row. The 'more' buttons for flags 2 and 3 check the SpUtils token flag and open either
 * their own screen or the phone login screen.
 */
package com.eltarix.module_home.ui.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.bean.HomeMessageList

class HomeMessageAdapter(data: List<HomeMessageList>) : BaseMultiItemQuickAdapter<HomeMessageList, BaseViewHolder>(data) {

    /**
     * Set through setOnClooectListener; while it is null, taps on the collect icon do nothing.
     */
    private var onCollect: onCollectListener? = null
    //点击地区更多
    private var locationMoreClick: ((String) -> Unit) = {}
    //刷新定位
    private var locationUpdate: ((String) -> Unit) = {}
    //开启定位
    private var locationOpen: (() -> Unit) = {}
    //定位城市
    private var location = "开启定位 >"

    /**
     * convert binds only these same two view types.
     */
    init {
        addItemType(1, R.layout.item_hone_message_tab)
        addItemType(2, R.layout.item_home_message)
    }

    fun setOnLocationUpdate(v: ((String) -> Unit)) {
        locationUpdate = v
    }

    fun setONLocationOpen(v: (() -> Unit)) {
        locationOpen = v
    }

    /**
     * The listener receives the row's layout position, its current enshrineCode and its contentId,
     * so the caller can toggle the state and refresh that row.
     */
    interface onCollectListener {
        fun onCollect(position: Int, isCollect: Int, contendId: String)
    }

    fun setOnClooectListener(clickLisener: onCollectListener) {
        onCollect = clickLisener
    }

    override fun convert(helper: BaseViewHolder?, item: HomeMessageList?) {

        // All three sections share one recycled header layout. Each flag branch therefore sets its
        // own title, click action and location-button visibility, or a reused view would keep
        // another section's state.
        if (helper != null && helper.itemViewType == 1) {
            when (item?.itemTypeFlag) {
                1 -> {
                    helper.setText(R.id.location_txt, location)
                    val lookmore = helper.getView<View>(R.id.item_home_lookmore)
                    lookmore.clickDelay {
                        AllPowerfulUtil.getDatabasePoint(type = "2", pointId = "610")
                        locationMoreClick.invoke(location)
                    }
                    helper.getView<View>(R.id.home_location_check)
                            .clickDelay {
                                // The default text contains 开启定位, so until setLocationTxt stores a
                                // city this button asks to enable location; after that it asks to
                                // refresh with the current city.
                                if (location.contains("开启定位")) {
                                    locationOpen.invoke()
                                } else {
                                    locationUpdate.invoke(location)
                                }
                            }
                    // With this library's setGone, true keeps the view visible, so only the flag 1
                    // section shows the location button.
                    helper.setGone(R.id.home_location_check, true)
                    helper.setText(R.id.btender_txt, "同城招标")
                }
                2 -> {
                    val lookmore = helper.getView<View>(R.id.item_home_lookmore)
                    lookmore.clickDelay {
                        AllPowerfulUtil.getDatabasePoint(type = "2", pointId = "611")
                        // Without a token the user goes to phone login instead of this section's
                        // screen; flag 3 below follows the same rule.
                        if (SpUtils.getInstance().token) {
                            ARouter.getInstance().build("/module_home/ui.activity.BigCustomersActivity")
                                    .navigation()
                        } else {
                            ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity")
                                    .navigation()
                        }
                    }
                    helper.setGone(R.id.home_location_check, false)
                    helper.setText(R.id.btender_txt, "名企专区")
                }
                3 -> {
                    val lookmore = helper.getView<View>(R.id.item_home_lookmore)
                    lookmore.clickDelay {
                        AllPowerfulUtil.getDatabasePoint(type = "2", pointId = "612")
                        if (SpUtils.getInstance().token) {
                            ARouter.getInstance().build("/module_home/ui.activity.FreeTenderActivity")
                                    .navigation()
                        }else{
                            ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity")
                                    .navigation()
                        }
                    }
                    helper.setGone(R.id.home_location_check, false)
                    helper.setText(R.id.btender_txt, "招标免费看")
                }
            }
        } else if (helper != null && helper.itemViewType == 2) {
            // The tag reads 中标 only when infoType contains that text; any other type is tagged 招标.
            if (item?.itemData?.infoType.isOrNull()) {
                if (item?.itemData?.infoType!!.contains("中标")) {
                    helper.setText(R.id.item_home_type, "中标")
                } else {
                    helper.setText(R.id.item_home_type, "招标")
                }
            }
            // enshrineCode 1 shows the filled collect icon; 0 or any other value shows the empty
            // one.
            if (item?.itemData?.enshrineCode == 1) {
                helper.setImageResource(R.id.itemhome_collect_icon, R.mipmap.shoucang)
            } else {
                helper.setImageResource(R.id.itemhome_collect_icon, R.mipmap.bushoucang)
            }
            helper.setText(R.id.item_home_title, item?.itemData?.title)
            helper.setText(R.id.item_home_address, item?.itemData?.areaName)
            helper.setText(R.id.item_home_type_txt, item?.itemData?.infoType)
            helper.setText(R.id.item_message_time, item?.itemData?.updateTime)

            helper.getView<View>(R.id.itemhome_collect_icon).clickDelay {
                onCollect?.let {
                    // layoutPosition is read at tap time, not at bind time, so it matches the
                    // row's current place in the list.
                    it.onCollect(helper.layoutPosition, item?.itemData?.enshrineCode!!, item.itemData?.contentId!!)
                }
            }

            // Read rows are dimmed to 0.6 alpha. The else branch restores full opacity because
            // card views are recycled.
            if (item?.itemData?.readContent!!) {
                helper.getView<ConstraintLayout>(R.id.home_mes_con)?.alpha = 0.6f
            } else {
                helper.getView<ConstraintLayout>(R.id.home_mes_con)?.alpha = 1f
            }
        }

    }

    //点击跟多城市
    fun setOnLookMOreClick(city: (String) -> Unit) {
        locationMoreClick = city
    }

    //更新定位城市
    fun setLocationTxt(str: String) {
        this.location = str
        // convert reads location while binding, so the rows must be rebound before the header
        // shows the new city.
        notifyDataSetChanged()
    }

}
