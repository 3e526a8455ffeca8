/*
 * Click handler for the right-hand child list of a two-level type picker, working on the group at
 * beforPosition inside the shared XmTypesBean. Each tap flips one child's check flag and keeps the
 * group's num equal to its checked-child count. Child 0 ("unlimited") is checked together with all
 * the others and is cleared when any of them is unchecked. A group holding only child 0 acts as an
 * exclusive choice that clears all other groups, while any other selection clears group 0. The
 * caller must set addBean and beforPosition before taps arrive, and the left-hand beforAdapter is
 * redrawn only when a group mark changes.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.XmTypesBean
import com.eltarix.common_base.ui.adapter.ProTypeBeforAdapter
import kotlin.jvm.internal.Ref

/**
 * 子项列表点击事件，第 0 项为不限
 */
class ProTypeChildItemClickListener(
    val addBean: Ref.ObjectRef<XmTypesBean?>,
    val beforPosition: Ref.IntRef,
    val beforAdapter: ProTypeBeforAdapter
) : BaseQuickAdapter.OnItemClickListener {
    /**
     * Handles a tap on the right-hand child list of the group at beforPosition.element. Child 0 is
     * the "unlimited" entry, and num is kept as the count of checked children in that group.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                             view: View?, bigPosition: Int) {
        // Read before any toggling, so check here is the state prior to this click.
        val beanChildBeanChild =
            addBean.element!!.data[beforPosition.element].children[bigPosition]
        if (bigPosition == 0) { // 点击的是不限
            // Unchecking "unlimited" clears every child in the group and resets num to 0, not just
            // child 0.
            if (beanChildBeanChild.check) {
                for (i in 0 until addBean.element!!.data[beforPosition.element].children.size) {
                    addBean.element!!.data[beforPosition.element].children[i].check = false
                }
                addBean.element!!.data[beforPosition.element].num = 0
            } else {
                // 只有不限一项时 清空其他列表的选中
                if (addBean.element!!.data[beforPosition.element].children.size == 1) {
                    // Starts at 1 because group 0 is handled as the left list's own "unlimited"
                    // group. Each other group loses its left-side mark, and num drops by one for
                    // every child it unchecks.
                    for (j in 1 until addBean.element!!.data.size) { // 先清空其他选中
                        if (addBean.element!!.data[j].isCheck) {
                            addBean.element!!.data[j].isCheck = false
                        }
                        for (m in 0 until addBean.element!!.data[j].children.size) {
                            if (addBean.element!!.data[j].children[m].check!!) {
                                addBean.element!!.data[j].children[m].check =
                                    false
                                // num is lowered once per child actually cleared, so it keeps
                                // matching that group's checked count.
                                addBean
                                    .element!!.data[j].num -= 1
                            }
                        }
                    }
                    // The tapped child was unchecked here, so it is counted and then toggled on.
                    addBean.element!!.data[beforPosition.element].num += 1
                    addBean.element!!.data[beforPosition.element]
                        .children[bigPosition].check =
                        !addBean.element!!.data[beforPosition.element]
                            .children[bigPosition].check
                    // 刷新左边列表
                    beforAdapter.notifyDataSetChanged()
                } else {
                    // Selecting anything outside group 0 deselects group 0's "unlimited" on both
                    // lists.
                    if (addBean.element!!.data[0].isCheck) { //看前面选中的的不限是否选中
                        addBean.element!!.data[0].isCheck = false
                        addBean.element!!.data[0].children[0].check = false
                        addBean.element!!.data[0].num = 0
                        beforAdapter.notifyDataSetChanged()
                    }
                    // Checking "unlimited" checks all children, so num becomes the child count.
                    // For example, 5 children give num 5.
                    for (i in 0 until addBean.element!!.data[beforPosition.element]
                        .children.size) {
                        addBean.element!!.data[beforPosition.element]
                            .children[i].check = true
                    }
                    addBean.element!!.data[beforPosition.element]
                        .num = addBean.element!!
                        .data[beforPosition.element].children.size
                }
            }
        } else { // 点击的不是 “不限” 需要先把展开列表中的”不限“取消选中 再把不限这一项(左边列表中的不限这一项)取消选中
            if (beanChildBeanChild.check) { // 点击的这一项已选中
                // Unchecking any real child also unchecks "unlimited", which costs one more from
                // num.
                if (addBean.element!!
                        .data[beforPosition.element].children[0].check!!
                ) { // 不限这一项处在选择状态
                    addBean.element!!.data[beforPosition.element].children[0].check =
                        false // 取消选中不限那一项
                    addBean.element!!.data[beforPosition.element].num =
                        addBean.element!!.data[beforPosition.element].num - 1
                }
                // For example, a fully checked group of 4 (num 4) drops to 3 for "unlimited" and
                // to 2 for the tapped child.
                addBean.element!!.data[beforPosition.element].num =
                    addBean.element!!.data[beforPosition.element].num - 1
                // Toggled last; check was true on entry, so the child ends unchecked.
                addBean.element!!.data[beforPosition.element]
                    .children[bigPosition].check = !addBean.element!!
                    .data[beforPosition.element].children[bigPosition].check
            } else {
                if (addBean.element!!.data[0].isCheck) { //看前面选中的的不限是否选中
                    addBean.element!!.data[0].isCheck = false
                    addBean.element!!.data[0].children[0].check = false
                    addBean.element!!.data[0].num = 0
                    beforAdapter.notifyDataSetChanged()
                }
                // Counted before the size comparison below, so this tap is already included.
                addBean.element!!.data[beforPosition.element].num += 1
                // 除不限外全部选中时 默认选中不限
                val num = addBean.element!!.data[beforPosition.element].num
                val size = addBean.element!!.data[beforPosition.element].children.size
                // If num equals size - 1 after this click, every real child will be checked. For
                // example, with size 4, num reaches 3 here, so child 0 is checked and num becomes
                // 4.
                if (num == size - 1) {
                    // This guard keeps child 0 from being counted twice when it is already
                    // checked.
                    if (!addBean.element!!.data[beforPosition.element].children[0].check!!) {
                        addBean.element!!.data[beforPosition.element].children[0].check = true
                        addBean.element!!.data[beforPosition.element].num += 1
                    }
                }
                // Ends with the tapped child checked, since it was unchecked on entry to this
                // branch.
                addBean.element!!.data[beforPosition.element]
                    .children[bigPosition].check = !addBean
                    .element!!
                    .data[beforPosition.element]
                    .children[bigPosition].check
            }
        }
        // Refreshes the right-hand list after every click. The left list is refreshed only where a
        // group-level mark changed.
        adapter!!.notifyDataSetChanged()
    }
}
