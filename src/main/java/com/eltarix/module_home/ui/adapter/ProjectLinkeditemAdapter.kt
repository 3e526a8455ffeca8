/*
 * Binds linked-party rows. Each row has a type badge whose text and background depend on
 * item.type, and a contact line that joins lxr and zhiwei.
 */
package com.eltarix.module_home.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.OwnerData
import com.eltarix.module_home.R

class ProjectLinkeditemAdapter: BaseQuickAdapter<OwnerData, BaseViewHolder>(R.layout.item_project_linked_pop) {
    override fun convert(helper: BaseViewHolder?, item: OwnerData?) {
        // Only types 1, 2 and 3 set the badge. Any other value, including null, leaves the badge's
        // background and text as they were.
        when(item?.type){
            1 -> {
                helper?.getView<TextView>(R.id.projectlink_type)?.background = mContext.resources.getDrawable(R.drawable.bg_37bbff_or_1a79ff)
                helper?.setText(R.id.projectlink_type,"业主")
            }
            2 -> {
                helper?.getView<TextView>(R.id.projectlink_type)?.background = mContext.resources.getDrawable(R.drawable.bg_ed8167_or_e94f4d)
                helper?.setText(R.id.projectlink_type,"设计")
            }
            3 -> {
                helper?.getView<TextView>(R.id.projectlink_type)?.background = mContext.resources.getDrawable(R.drawable.bg_ff7073_or_ff941a)
                helper?.setText(R.id.projectlink_type,"施工")
            }
        }

        // Formats the contact as lxr followed by zhiwei in parentheses. For example, lxr A and
        // zhiwei B give A(B).
        helper?.setText(R.id.daililink_name,"${item?.lxr}(${item?.zhiwei})")
    }
}
