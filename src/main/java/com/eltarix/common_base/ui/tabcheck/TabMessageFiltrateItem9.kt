/*
 * Keeps exactly one row of the scope list checked: each tap moves the check to the tapped row and
 * stores its retrieveCode under filtermode in the shared map. Tapping the checked row selects it
 * again, so filtermode stays set once chosen.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.RetrieveItem
import com.eltarix.common_base.ui.adapter.ScopeScreenAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateItem9(
    private val scopeList: MutableList<RetrieveItem>,
    private val map: HashMap<String, Any>,
    private val scopeScreenAdapter: ScopeScreenAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null,  "2",
            null, "641")
        //将之前默认的去掉
        for (item in scopeList) {
            item.check = false
        }

        //将点击的设为true
        scopeList[i].check = true
        //传递参数
        map["filtermode"] = (scopeList[i].retrieveCode)
        // The whole list is redrawn because the previously checked row can be anywhere in it.
        scopeScreenAdapter.notifyDataSetChanged()
    }
}
