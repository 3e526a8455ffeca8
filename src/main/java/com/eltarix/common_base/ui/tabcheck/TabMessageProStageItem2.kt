/*
 * Toggles select-all for the project stage list, driven by the shared isAll flag. When isAll is
 * true, a click unchecks every stage and gives the "all" label its plain colours. Otherwise it
 * checks every stage and gives the label white text on the highlighted background. The flag is
 * then inverted and the adapter redrawn.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import android.view.View
import android.widget.TextView
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ProjectTypeBean
import com.eltarix.common_base.ui.adapter.ProStageAdapter
import kotlin.jvm.internal.Ref

class TabMessageProStageItem2(
    private val isAll: Ref.BooleanRef,
    private val stageAll: TextView,
    val mContext: Context,
    private val stageBean: Ref.ObjectRef<ProjectTypeBean?>,
    private val proStageAdapter: ProStageAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (stageBean.element == null) return
        if (isAll.element) {
            //全部不选
            stageAll.setTextColor(mContext.resources.getColor(R.color.color_ff666666))
            stageAll.setBackgroundResource(R.drawable.bk_ff999999_4_radiu)
            // This needs stageBean to have been loaded; until the response arrives, element is
            // null and the click is ignored above.
            for (i in 0 until stageBean.element!!.data.size) {
                stageBean.element!!.data[i].check = false
            }
        } else {
            //全选
            stageAll.setTextColor(mContext.resources.getColor(R.color.white))
            stageAll.setBackgroundResource(R.drawable.bg_ffeb6656_4_radiu)
            for (i in 0 until stageBean.element!!.data.size) {
                stageBean.element!!.data[i].check = true
            }
        }
        // The flag is flipped only after the rows and label are updated, so it always matches the
        // state just shown.
        isAll.element = !isAll.element
        proStageAdapter.notifyDataSetChanged()
    }

}
