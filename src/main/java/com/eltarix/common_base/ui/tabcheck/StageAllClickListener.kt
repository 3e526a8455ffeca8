/*
 * Handles a click on the stage "all" label: it flips the shared isAll flag, resets the label to
 * its grey unselected style, clears the check on every stage item and redraws the stage list. The
 * stage bean is read through a Ref holder, so the click acts on whatever bean is present at that
 * moment.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import android.view.View
import android.widget.TextView
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ProjectTypeBean
import com.eltarix.common_base.ui.adapter.ProStageAdapter
import kotlin.jvm.internal.Ref

/**
 * 项目阶段的"全部"点击事件
 *
 */
internal class StageAllClickListener(private val isAll: Ref.BooleanRef,private val stageAll: TextView,
                                     private val context: Context,
                                     private val stageBean: Ref.ObjectRef<ProjectTypeBean?>,
                                     private val proStageAdapter: ProStageAdapter)
    : View.OnClickListener{


    override fun onClick(v: View?) {
        // A click before the stage bean is loaded does nothing, and isAll is not toggled either.
        if (stageBean.element == null) return
        isAll.element = !isAll.element

        stageAll.setTextColor(context.resources.getColor(R.color.color_ff666666))
        stageAll.setBackgroundResource(R.drawable.bk_ff999999_4_radiu)
        // The stage bean has been loaded: a click before that is ignored above.
        for (i in 0 until stageBean.element!!.data.size){
            (stageBean.element?.data?.get(i) as ProjectTypeBean.DataBean).check = false
        }
        // The adapter must be told to redraw because the checks were changed in place, without
        // going through it.
        proStageAdapter.notifyDataSetChanged()
    }
}
