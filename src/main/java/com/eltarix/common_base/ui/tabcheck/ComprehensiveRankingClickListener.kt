/*
 * Handles a tap in the sort list. It unchecks the previous choice, writes the tapped item's sort
 * type and code into the shared map, and passes the map to the callback. It then checks the tapped
 * item and redraws. The previous position and the list sit in Ref holders, so this state is shared
 * with whoever created them.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.SortItem
import kotlin.jvm.internal.Ref
import java.util.HashMap

/**
 * 综合排序选择
 */
internal class ComprehensiveRankingClickListener(
    private val oldPosition: Ref.ObjectRef<Int>,
    private val lists: Ref.ObjectRef<ArrayList<SortItem>>,
    private val map: HashMap<String, Any>,
    private val param: OnTabSureCallBack
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The previous position is null before the first tap, so nothing is unchecked then. For
        // example, taps at 2 and then 0 uncheck 2 before checking 0.
        if (null != oldPosition.element) {
            lists.element!![oldPosition.element!!]!!.setCheck(false)
        }
        oldPosition.element = position
        map["sortType"] = lists.element!![position]!!.getSortType()
        map["sortCode"] = lists.element!![position]!!.getSortCode()
        // The callback receives the map before the new item is checked and redrawn.
        param.setTabTxt(map)
        lists.element!![position]!!.setCheck(true)
        adapter.notifyDataSetChanged()
    }
}
