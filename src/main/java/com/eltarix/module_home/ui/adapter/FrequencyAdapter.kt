/*
 * Shows a company ranking in which the first three rows get medal images and later rows get
 * numbers. Each row shows either a count or sumMoney, depending on lableType. The caller switches
 * mode with setFrequencyOrAcount, limits the visible rows with setShowOnlyFive or
 * setShowOnlyCount, and hides values with NoPermissionView. Each of these setters stores its flag
 * and calls notifyDataSetChanged, so convert runs again for every shown row. Clicks on the value
 * view report the row position through frequencyListener.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.CompanyRank
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import android.widget.TextView

class FrequencyAdapter : BaseQuickAdapter<CompanyRank, BaseViewHolder>(R.layout.item_frequency_layout) {

    private var lableType = 1                                  //1表示的是频率 2表示的是金额

    //是否只显示前 mCount 条
    private var mIsShowOnlyCount = true
    private var mCount = 5

    //是否有企业版权限，没有时显示无权限视图
    private var isPermission = true

    /**
     * Receives the clicked row's layout position. The default does nothing until
     * setOnFrequencyListener or a direct assignment replaces it.
     */
    var frequencyListener: (p: Int) -> Unit = {}

    override fun convert(helper: BaseViewHolder?, item: CompanyRank?) {
        when (helper?.layoutPosition) {
            0 -> {
                helper.setBackgroundRes(R.id.frequency_ranking, R.mipmap.ranking_one)
            }
            1 -> {
                helper.setBackgroundRes(R.id.frequency_ranking, R.mipmap.raking_two)
            }
            2 -> {
                helper.setBackgroundRes(R.id.frequency_ranking, R.mipmap.ranking_three)
            }
            else -> {
                // Rows from position 3 on show text instead of a medal, so position 3 shows "4".
                helper?.setText(R.id.frequency_ranking, (helper.layoutPosition + 1).toString())
            }
        }

        //是否有权限
        if (isPermission) {
            helper?.setText(R.id.frequency_company, item?.companyName)
            // The value stays empty when lableType is neither 1 nor 2, so the value view is
            // cleared.
            var anountOrFrequency: String = ""
            if (lableType == 1) {
                var drawable = mContext.resources.getDrawable(com.eltarix.common_base.R.mipmap.lanse_jiantou)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set here to its minimum size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                helper?.getView<TextView>(R.id.frequency_count_or_anount)?.setCompoundDrawables(null, null, drawable, null)
                anountOrFrequency = item?.count.toString()
            } else if (lableType == 2) {
                helper?.getView<TextView>(R.id.frequency_count_or_anount)?.setCompoundDrawables(null, null, null, null)
                anountOrFrequency = item?.sumMoney.toString()
            }

            helper?.setText(R.id.frequency_count_or_anount, anountOrFrequency)
            helper?.setGone(R.id.no_quanxian_view, false)
        } else {
            // Without permission, only the overlay is shown and the arrow is removed. The company
            // name and value are not set in this branch.
            helper?.setGone(R.id.no_quanxian_view, true)
            helper?.getView<TextView>(R.id.frequency_count_or_anount)?.setCompoundDrawables(null, null, null, null)
        }

        helper?.getView<TextView>(R.id.frequency_count_or_anount)?.clickDelay {
            // layoutPosition is read when the click happens, not when the row was bound.
            frequencyListener.invoke(helper.layoutPosition)
        }
    }

    fun setFrequencyOrAcount(labletype: Int) {
        lableType = labletype
        this.notifyDataSetChanged()
    }

    fun setShowOnlyFive(isShowOnlyThree: Boolean) {
        setShowOnlyCount(isShowOnlyThree, 5)
    }

    fun setShowOnlyCount(isShowOnlyThree: Boolean, count: Int) {
        this.mIsShowOnlyCount = isShowOnlyThree
        this.mCount = count
        this.notifyDataSetChanged()
    }

    fun NoPermissionView(isPermission: Boolean) {
        this.isPermission = isPermission
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With 12 items and mCount 5 the list shows 5 rows, and with 3 items it shows all 3. When
        // mIsShowOnlyCount is false, the full count is used.
        return if (mIsShowOnlyCount && super.getItemCount() > mCount) {
            mCount
        } else {
            super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (data != null && data.size > 0) {
            // While data is non-empty, each position becomes its own view type. RecyclerView then
            // reuses a holder only for the same position, so the medal backgrounds set for the top
            // three rows do not carry over to lower rows.
            position
        } else {
            super.getItemViewType(position)
        }
    }

    fun setOnFrequencyListener(v: (p: Int) -> Unit) {
        this.frequencyListener = v
    }
}
