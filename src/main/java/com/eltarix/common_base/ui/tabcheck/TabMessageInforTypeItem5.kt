/*
 * Treats row 0 of the info type list as a select-all switch. Tapping row 0 sets every row to the
 * opposite of row 0's current state. Tapping another row flips that row, and row 0 is turned on
 * once every other row is checked. The adapter is redrawn after each change.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.InforTypeData
import com.eltarix.common_base.ui.adapter.InforTypeAdapter

class TabMessageInforTypeItem5(
    private val inforTypeList: ArrayList<InforTypeData>,
    private val inforTypeAdapter: InforTypeAdapter
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        if (position == 0) {//点中全选但是为true的时候，全部设为false，为false的时候，全部设为选中
            if (inforTypeList[position].check!!) {
                for (i in 0 until inforTypeList.size)
                    inforTypeList[i].check = false
            } else {
                for (i in 0 until inforTypeList.size)
                    inforTypeList[i].check = true
            }
        } else {
            // If select-all is on and the tapped row is checked, only those two rows are cleared.
            // The other rows keep their checks, and the early return skips the all-selected count
            // below.
            if (inforTypeList[0].check!! && inforTypeList[position].check!!) {
                //在全选为true，在点中子项的时候，全选和子项全部设为false
                inforTypeList[0].check = false
                inforTypeList[position].check = false
                inforTypeAdapter.notifyDataSetChanged()
                return
            } else {
                inforTypeList[position].check = !inforTypeList[position].check!!
            }
            //定义个值判断是否全选
            var isAllSelect = 0
            for (i in 0 until inforTypeList.size) {
                val check = inforTypeList[i].check
                if (check!!) {
                    ++isAllSelect
                }
            }
            //点击子类item，如果子类全选则勾选全选
            if (isAllSelect == inforTypeList.size - 1) {
                inforTypeList[0].check = true
            }
        }
        inforTypeAdapter.notifyDataSetChanged()
    }
}
