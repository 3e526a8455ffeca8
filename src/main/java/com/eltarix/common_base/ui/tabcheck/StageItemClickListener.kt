/*
 * Handles a tap on one stage item. It flips that item's check and counts how many stages are now
 * checked. The "all" label gets the highlighted style with white text only when every stage is
 * checked, and the grey style otherwise. The stage bean is read through a shared Ref at tap time,
 * and the list is redrawn afterwards.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ProjectTypeBean
import com.eltarix.common_base.ui.adapter.ProStageAdapter
import kotlin.jvm.internal.Ref

/**
 * 项目阶段的item点击事件
 *
 */
internal class StageItemClickListener(private val stageBean: Ref.ObjectRef<ProjectTypeBean?>,
                                      private val stageAll: TextView,
                                      private val context: Context,
                                      private val proStageAdapter: ProStageAdapter): BaseQuickAdapter.OnItemClickListener{


    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

        (stageBean.element?.data?.get(position) as ProjectTypeBean.DataBean).check = !(stageBean.element?.data?.get(position) as ProjectTypeBean.DataBean).check

        // The count is rebuilt from scratch on every tap rather than kept as a running total.
        var checkNum = 0
        for (i in 0 until (stageBean.element?.data?.size ?: 0)){
            if ((stageBean.element?.data?.get(i) as ProjectTypeBean.DataBean).check){
                checkNum++
            }
        }
        // For example, with 4 of 4 stages checked the label is highlighted, and after unchecking
        // one (3 of 4) it turns grey again.
        if (checkNum == stageBean.element?.data?.size){
            stageAll.setTextColor(context.resources.getColor(R.color.white))
            stageAll.setBackgroundResource(R.drawable.bg_ffeb6656_4_radiu)
        }else{
            stageAll.setTextColor(context.resources.getColor(R.color.color_ff666666))
            stageAll.setBackgroundResource(R.drawable.bk_ff999999_4_radiu)
        }
        // The redraw is needed so the flipped item shows its new check state.
        proStageAdapter.notifyDataSetChanged()
    }

}
