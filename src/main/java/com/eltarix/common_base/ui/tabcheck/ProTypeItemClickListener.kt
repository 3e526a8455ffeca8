/*
 * Handles a click on a parent type row by moving the check mark to that row and showing its
 * children in the second adapter. Selection indexes and the data bean live in shared Ref holders,
 * so the code that builds this listener sees each change.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.bean.XmTypesBean
import com.eltarix.common_base.ui.adapter.ProTypeAfuterAdapter

import kotlin.jvm.internal.Ref

 internal class ProTypeItemClickListener(val beforPosition: Ref.IntRef, val addBean: Ref.ObjectRef<XmTypesBean?>, val oldPosition: Ref.IntRef, val afuterDataAdapter: ProTypeAfuterAdapter) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        beforPosition.element = position
        // The previously selected type stays checked only while it still has selected children
        if (addBean.element!!.data[oldPosition.element].num == 0) {
            addBean.element!!.data[oldPosition.element].setCheck(false)
        }
        // This must run after the uncheck step, which still needs the old index.
        oldPosition.element = position
        addBean.element!!.data[position].setCheck(true)
        // Clicking row 3, for example, swaps the child list for data[3].children.
        afuterDataAdapter.setNewData(addBean.element!!.data[position].children)
        adapter.notifyDataSetChanged()
    }

}
