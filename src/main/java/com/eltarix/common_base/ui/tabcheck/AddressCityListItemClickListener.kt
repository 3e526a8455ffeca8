/*
 * Handles taps on the city list of a province picker and acts on the province at beforPosition in
 * the shared list. Each tap flips one child's check flag and adjusts the province's num through
 * getNum and setNum, so num stays the count of checked children, with child 0 kept in step as the
 * whole-province entry. A province whose only child is index 0 clears the selections of every
 * other province, and any other selection clears province 0. Both this list and the province list
 * beforAdapter are redrawn after each tap, so their marks and counts agree.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.ui.adapter.BeforDataAdapter
import kotlin.jvm.internal.Ref

/**
 * 地址item点击
 */
internal class AddressCityListItemClickListener(
    private val list: Ref.ObjectRef<ArrayList<AddressBean.DataBean>>,
    private val beforPosition: Ref.IntRef,
    private val beforAdapter: BeforDataAdapter
) :
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Child 0 of each province acts as its "whole province" entry, and province 0 is the
     * nationwide entry. getNum() counts checked children, including child 0.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        bigPosition: Int
    ) {
        // Clicked child was checked, so this branch unchecks it.
        if (list.element!![beforPosition.element]!!.getChildren()!![bigPosition]!!.check) {
            // Unchecking "whole province" clears every child and resets the count to zero.
            if (bigPosition == 0) {
                for (i in list.element!![beforPosition.element]!!.getChildren()
                    ?.indices!!) {
                    list.element!![beforPosition.element]!!.getChildren()!![i].check = false
                }
                list.element!![beforPosition.element]!!.setNum(0)
            } else {
                // Unchecking one city also drops the "whole province" flag, with one extra
                // decrement for it.
                if (list.element!![beforPosition.element]!!.getChildren()!![0]!!
                        .check
                ) {
                    list.element!![beforPosition.element]!!.getChildren()!![0].check =
                        false
                    // For example, a fully checked province of 5 children (num 5) goes to 4 here
                    // and to 3 below, leaving three cities checked.
                    list.element!![beforPosition.element]!!
                        .setNum(list.element!![beforPosition.element]!!.getNum() - 1)
                }
                // Decrement for the clicked city itself.
                list.element!![beforPosition.element]!!.setNum(
                    list.element!![beforPosition.element]!!.getNum() - 1
                )
                // The toggle comes after the count changes; check was true on entry, so the child
                // always ends unchecked.
                list.element!![beforPosition.element]!!.getChildren()!![bigPosition].check =
                    !list.element!![beforPosition.element]!!.getChildren()!![bigPosition]
                        .check
            }

        } else {
            // From here on the clicked child was unchecked, so every path below ends with it
            // checked.
            if (bigPosition == 0) {
                // A province with a single child is the nationwide entry. Choosing it clears every
                // other province and its counts, starting at index 1.
                if (list.element!![beforPosition.element]!!.getChildren()!!.size == 1) {
                    for (i in 1 until list.element!!.size) {
                        if (list.element!![i]!!.isCheck) {
                            list.element!![i]!!.isCheck = false
                        }
                        for (j in list.element!![i]!!.getChildren()!!
                            .indices) {
                            if (list.element!![i]!!.getChildren()!![j]!!
                                    .check
                            ) {
                                list.element!![i]!!.getChildren()!![j].check = false
                                // num falls once per child actually cleared, so a province with
                                // nothing checked keeps its count.
                                list.element!![i]!!
                                    .setNum(list.element!![i]!!.getNum() - 1)
                            }
                        }
                    }
                    // The tapped child was unchecked, so it is counted and then toggled to
                    // checked.
                    list.element!![beforPosition.element]!!
                        .setNum(list.element!![beforPosition.element]!!.getNum() + 1)
                    list.element!![beforPosition.element]!!.getChildren()!![bigPosition].check =
                        !list.element!![beforPosition.element]!!.getChildren()!![bigPosition]
                            .check
                    // The province list is redrawn now because other provinces lost their marks;
                    // it is redrawn again at the end of the method.
                    beforAdapter!!.notifyDataSetChanged()
                } else {
                    // Picking a whole province cancels a nationwide selection first.
                    if (list.element!![0]!!.isCheck) {
                        list.element!![0]!!.isCheck = false
                        list.element!![0]!!.getChildren()!![0].check = false
                        list.element!![0]!!.setNum(0)
                        beforAdapter!!.notifyDataSetChanged()
                    }
                    // Checks every child, child 0 included, whatever its prior state, so a partial
                    // selection is overwritten.
                    for (i in list.element!![beforPosition.element]!!.getChildren()
                        ?.indices!!) {
                        list.element!![beforPosition.element]!!.getChildren()!![i].check =
                            true
                    }
                    // Count equals child count because every child, including child 0, is now
                    // checked.
                    list.element!![beforPosition.element]!!.setNum(
                        list.element!![beforPosition.element]!!.getChildren()!!.size
                    )
                }
            } else {
                // This is the same nationwide reset as in the whole-province branch, done before
                // the new city is counted.
                if (list.element!![0]!!.isCheck) {
                    list.element!![0]!!.isCheck = false
                    list.element!![0]!!.getChildren()!![0].check = false
                    list.element!![0]!!.setNum(0)
                    beforAdapter!!.notifyDataSetChanged()
                }
                // The count is raised before the clicked child is toggled, so the comparison below
                // already includes it.
                list.element!![beforPosition.element]!!
                    .setNum(list.element!![beforPosition.element]!!.getNum() + 1)
                // Once every city except child 0 is checked, "whole province" is checked as well.
                // For example, with 5 children the fourth city brings the count to 4 and then to
                // 5.
                if (list.element!![beforPosition.element]!!
                        .getNum() == (list.element!![beforPosition.element]!!.getChildren()!!.size - 1)
                ) {
                    // Child 0 is counted only when it is newly checked, so it is never counted
                    // twice.
                    if (!list.element!![beforPosition.element]!!.getChildren()!![0]!!
                            .check
                    ) {
                        list.element!![beforPosition.element]!!.getChildren()!![0].check = true
                        list.element!![beforPosition.element]!!
                            .setNum(list.element!![beforPosition.element]!!.getNum() + 1)
                    }
                }
                // The toggle comes last, so the clicked city ends checked, since it was unchecked
                // on entry to this branch.
                list.element!![beforPosition.element]!!.getChildren()!![bigPosition].check =
                    !list.element!![beforPosition.element]!!.getChildren()!![bigPosition]
                        .check
            }
        }
        // Refreshes both the city list and the province list so their counts stay in step.
        adapter.notifyDataSetChanged()
        beforAdapter!!.notifyDataSetChanged()
    }

}
