/*
 * Keeps exactly one row of the retrieve list checked: each tap moves the check to the tapped row
 * and writes its retrieveCode under searchMode in the shared map. Tapping the checked row selects
 * it again, so this handler never removes the key.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.RetrieveItem
import com.eltarix.common_base.ui.adapter.RetrieveScreenAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateItem8(
    private val retrieveList: MutableList<RetrieveItem>,
    private val map: HashMap<String, Any>,
    private val retrieveScreenAdapter: RetrieveScreenAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        // This runs on every tap, before the check flags change.
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null,  "2", null, "640")
        //将之前默认的去掉
        for (item in retrieveList) {
            item.check = false
        }
        //将点击的设为true
        retrieveList[i].check = true
        //传递参数
        map["searchMode"] = (retrieveList[i].retrieveCode)
        retrieveScreenAdapter.notifyDataSetChanged()
    }
}
