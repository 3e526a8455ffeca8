/*
 * Handles a tap on a top-level item. It records the position and unchecks the previously shown
 * entry when none of its children are checked. It then checks the tapped entry and shows its
 * children in the second adapter. oldPosition must already index a valid entry before the first
 * tap, and it is moved to the tapped position so the next tap can clear it.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.ui.adapter.AfuterDataAdapter
import kotlin.jvm.internal.Ref

internal class AddressItemSelectListener(
    private val beforPosition: Ref.IntRef,
    private val addBean: Ref.ObjectRef<AddressBean?>,
    private val oldPosition: Ref.IntRef,
    private val afuterDataAdapter: AfuterDataAdapter
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>,
                             view: View?, position: Int) {
           // Shared Ref, so other holders learn which top-level item was tapped last.
           beforPosition.element = position

           // Unmark the previous province if none of its children is selected
           if(addBean.element!!.data[oldPosition.element].num==0){
               addBean.element!!.data[oldPosition.element].isCheck = false
           }

           oldPosition.element = position
           addBean.element!!.data[position].isCheck = true
           afuterDataAdapter.setNewData(addBean.element!!.data[position].children)
           // Redraws the top-level list so the changed check flags appear.
           adapter.notifyDataSetChanged()
    }
}
