/*
 * Builds the confirmed info type choice from the checked rows. The names and ids are joined into
 * the two shared Ref holders, each entry preceded by a comma. The result is sent to
 * OnTabSureCallBack with the adapter position and isdefault set to false.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.eltarix.common_base.bean.InforTypeData
import kotlin.jvm.internal.Ref

/**
 * 确认选择
 */
class TabMessageInforTypeItem3(
    private val inforType: Ref.ObjectRef<String>,
    private val inforTypeId: Ref.ObjectRef<String>,
    private val inforTypeList: ArrayList<InforTypeData>,
    private val adapterPosition: Int,
    private val itemInforText: String,
    private val param: OnTabSureCallBack
) : View.OnClickListener {

    override fun onClick(v: View?) {
        inforType.element = ""
        inforTypeId.element = ""
        for (i in 0 until inforTypeList.size) {
            // Row 0 takes priority: while it is checked, every pass resets both strings to row 0
            // alone. Otherwise checked rows are appended; for example, checks false, true, true
            // give ",B,C".
            if (inforTypeList[0].check!!) {
                inforType.element = "," + inforTypeList[0].name
                inforTypeId.element = "," + inforTypeList[0].id
            } else if (inforTypeList[i].check!!) {
                inforType.element += "," + inforTypeList[i].name
                inforTypeId.element += "," + inforTypeList[i].id
            }
        }

        val map = java.util.HashMap<String, Any>()
        map["position"] = adapterPosition
        map["isdefault"] = false
        // With nothing checked, the tab falls back to itemInforText and sends an empty id string.
        if (inforType.element.isEmpty()) {
            map["inforType"] = itemInforText
            map["inforTypeId"] = inforTypeId.element
        } else {
            // subSequence(1, …) drops the leading comma, so ",B,C" becomes "B,C".
            map["inforType"] = inforType.element.subSequence(1, inforType.element.length)
            map["inforTypeId"] = inforTypeId.element.subSequence(1, inforTypeId.element.length)
        }
        param.setTabTxt(map)
    }

}
