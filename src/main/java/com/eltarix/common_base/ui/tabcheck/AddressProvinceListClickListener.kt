/*
 * Handles taps on the province list. Before moving, it settles the isCheck mark of the province
 * being left, then marks the tapped province and loads its children into the city adapter.
 * beforPosition tells the city click handler which province to edit, and oldPosition remembers the
 * last tapped row, so both Refs must start at a valid index.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.ui.adapter.AfuterDataAdapter
import kotlin.jvm.internal.Ref

/**
 * Switches the province tab; positions and list are shared Refs with the response callback.
 */
class AddressProvinceListClickListener(
    private val beforPosition: Ref.IntRef,
    private val list: Ref.ObjectRef<ArrayList<AddressBean.DataBean>>,
    private val oldPosition: Ref.IntRef,
    private val afuterDataAdapter: AfuterDataAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Set first, so later city taps act on this province.
        beforPosition.element = position
        // The province being left stays checked if any child is still checked, even when num is 0
        // or less.
        if (list.element[oldPosition.element].num <= 0) {
            list.element[oldPosition.element].isCheck = false
        }


//原选中项只要还有子项被选中就保持选中
        for (i in list.element[oldPosition.element].children.indices) {
            if (list.element[oldPosition.element].children[i].check) {
                list.element[oldPosition.element].isCheck = true
            }
        }
        // The clicked row becomes the "old" one for the next click, and its children fill the
        // right-hand list.
        oldPosition.element = position
        // The tapped province is marked even before any of its children is checked.
        list.element[position].isCheck = true
        afuterDataAdapter.setNewData(list.element[position].children)
        adapter.notifyDataSetChanged()
    }
}
