/*
 * Clears every selection in the shared address list on click. Each group's check flag is cleared,
 * and each checked child is unchecked. Both adapters then redraw from the same list.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View

import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.ui.adapter.AfuterDataAdapter
import com.eltarix.common_base.ui.adapter.BeforDataAdapter

import kotlin.jvm.internal.Ref

/**
 * 描述：选择地址组件的全部重置监听
 */
internal class AddressCheckClickListener(
    private val list: Ref.ObjectRef<ArrayList<AddressBean.DataBean>>,
    private val beforAdapter: BeforDataAdapter, private val afuterDataAdapter: AfuterDataAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty list skips the adapter refresh as well.
        if (list.element.isNotEmpty()) {
            for (i in 0 until list.element.size) {
                if (list.element[i].isCheck) {
                    list.element[i].isCheck = false
                }
                for (j in 0 until list.element[i].children.size) {
                    if (list.element[i].children[j].check) {
                        list.element[i].children[j].check = false
                        // This keeps num equal to the count of checked children, so a group with 3
                        // checked children drops by 3 to 0.
                        list.element[i].num -= 1
                    }
                }
            }
            beforAdapter.notifyDataSetChanged()
            afuterDataAdapter.notifyDataSetChanged()
        }
    }

}
