/*
 * Click handler for the second-level list of a two-level region picker. It toggles the tapped
 * child's check flag in the region at beforPosition and keeps that region's num equal to its
 * checked-child count. Index 0 of each region's children stands for the whole region: selecting
 * all the other children checks it, and unchecking any child clears it. Region 0 with a single
 * child behaves as an exclusive entry that clears the other regions, and picking anything
 * elsewhere clears it. All state lives in the AddressBean held by addBean, so the caller must fill
 * it and set beforPosition before taps arrive.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.AddressBean
import com.eltarix.common_base.ui.adapter.BeforDataAdapter

import kotlin.jvm.internal.Ref

/**
 * Shares the selection model and the current first-level index through Ref holders, so changes
 * made here are seen by the code that owns them.
 */
class AddressCityItemClickListener(
    val addBean: Ref.ObjectRef<AddressBean?>,
    val beforPosition: Ref.IntRef,
    val beforAdapter: BeforDataAdapter,
    ) :
    BaseQuickAdapter.OnItemClickListener {
    /**
     * position indexes the children of data[beforPosition.element]; addBean.element must be
     * non-null, or the !! calls throw.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        //这里有一不同就是 在二级地区 点击查看全省的时候要把一级处的全部选取变为false，
        //如果二级地区没有被选中，也要把一级处的全部选取变为false
        if (position == 0) {
            // Index 0 of children acts as "whole province"; when it is already checked, tapping it
            // clears every child and resets num to 0.
            if (addBean.element!!.data[beforPosition.element].children[position].check) {
                //取消全省的选中状态
                for (i in 0 until addBean.element!!.data[beforPosition.element].children.size) {
                    addBean.element!!.data[beforPosition.element].children[i].check = false
                }
                addBean.element!!.data[beforPosition.element].num = 0

            } else {
                if (addBean.element!!.data[beforPosition.element].children.size == 1) {
                    // A region with a single child at index 0 is exclusive: every other top-level
                    // entry from index 1 on is unchecked and its num lowered per child cleared.
                    for (j in 1 until addBean.element!!.data.size) {
                        if (addBean.element!!.data[j].isCheck) {
                            addBean.element!!.data[j].isCheck = false
                        }
                        for (k in 0 until addBean.element!!.data[j].children.size) {
                            if (addBean.element!!.data[j].children[k].check) {
                                addBean.element!!.data[j].children[k].check = false
                                addBean.element!!.data[j].num -= 1
                            }
                        }
                    }
                    // num is raised before the toggle because the tapped child was unchecked in
                    // this branch, so the toggle always checks it.
                    addBean.element!!.data[beforPosition.element].num += 1
                    addBean.element!!.data[beforPosition.element].children[position].check =
                        !addBean.element!!.data[beforPosition.element].children[position].check
                    // The first-level list is redrawn here because other regions' isCheck marks
                    // may have changed.
                    beforAdapter.notifyDataSetChanged()
                }else{
                    // Entry 0 is treated as exclusive: choosing anything in another region clears
                    // its flag, its first child and its count, and the first-level list is
                    // redrawn.
                    if (addBean.element!!.data[0].isCheck) {
                        addBean.element!!.data[0].isCheck = false
                        addBean.element!!.data[0].children[0].check = false
                        addBean.element!!.data[0].num = 0
                        beforAdapter.notifyDataSetChanged()
                    }
                    for (i in 0 until addBean.element!!.data[beforPosition.element].children.size) {
                        addBean.element!!.data[beforPosition.element].children[i].check = true
                    }
                    // num counts every checked child, index 0 included, so a whole-province select
                    // sets it to children.size.
                    addBean.element!!.data[beforPosition.element].num = addBean.element!!.data[beforPosition.element].children.size
                }
            }
        } else {
            // Taps on index 1 and up; check still holds the state before this tap, because the
            // toggle comes last in each branch.
            if (addBean.element!!.data[beforPosition.element].children[position].check) {
                // Unchecking any child also clears index 0 if it was set, so num drops by one for
                // it and by one more for the tapped child.
                if(addBean.element!!.data[beforPosition.element].children[0].check){
                    addBean.element!!.data[beforPosition.element].children[0].check = false
                    addBean.element!!.data[beforPosition.element].num -= 1
                }
                // For example, a fully checked region of 5 children (num 5) drops to 4 for index 0
                // and to 3 here, leaving three children checked.
                addBean.element!!.data[beforPosition.element].num -= 1
                addBean.element!!.data[beforPosition.element].children[position].check =
                    !addBean.element!!.data[beforPosition.element].children[position].check
            } else {
                // This is the same reset of region 0 as in the whole-region branch, done before
                // the new child is counted.
                if (addBean.element!!.data[0].isCheck) {
                    //取消全省的选中状态
                    addBean.element!!.data[0].isCheck = false
                    addBean.element!!.data[0].children[0].check = false
                    addBean.element!!.data[0].num = 0
                    beforAdapter.notifyDataSetChanged()
                }
                // Counted before the comparison below, so that comparison already includes this
                // tap.
                addBean.element!!.data[beforPosition.element].num += 1
                // When this tap leaves only index 0 unchecked (num is one less than
                // children.size), index 0 is checked too and counted, so num ends at
                // children.size.
                if(addBean.element!!.data[beforPosition.element].num ==addBean.element!!.data[beforPosition.element].children.size-1) {
                    // For example, with 5 children and 3 cities checked, this tap makes num 4, so
                    // index 0 is checked and num becomes 5.
                    if(!addBean.element!!.data[beforPosition.element].children[0].check){
                        addBean.element!!.data[beforPosition.element].children[0].check = true
                        addBean.element!!.data[beforPosition.element].num += 1
                    }
                }
                addBean.element!!.data[beforPosition.element].children[position].check =
                    !addBean.element!!.data[beforPosition.element].children[position].check
            }
        }
        // Redraws the second-level list after every tap; the first-level list is redrawn only
        // where its state changed.
        adapter.notifyDataSetChanged() //刷新列表
    }
}
