/*
 * Binds each collected project to a row with title, collect time and follow-up count. It also
 * shows up to three tag labels, for project type, build stage and area, each only when its field
 * is present.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.projectCollectBean
import com.eltarix.module_mine.R

/**
 *description:项目录入
 */
class ProjectCollectAdapter :
    BaseQuickAdapter<projectCollectBean, BaseViewHolder>(R.layout.item_collect_project) {

    override fun convert(helper: BaseViewHolder?, item: projectCollectBean?) {

        helper?.setText(R.id.project_title, item?.title)
        helper?.setText(R.id.update_time, item?.collectTime)
        // genjin goes through toString(), so a null count shows as "跟进null".
        helper?.setText(R.id.follow_num, "跟进" + item?.genjin.toString())
        // The tag container table_view is made visible when at least one of the three tag fields
        // is non-null; each label below is likewise shown only when its own field is non-null.
        if (item?.dataType != null || item?.jzjd != null || item?.areaName != null) {
            helper?.setGone(R.id.table_view, true)
        }
        if (item?.dataType != null) {   //项目类型
            helper?.setGone(R.id.label_one, true)
            helper?.setText(R.id.label_one, item?.dataType)
        }
        if (item?.jzjd != null) {   //建造阶段
            helper?.setGone(R.id.label_two, true)
            helper?.setText(R.id.label_two, item?.jzjd)
        }
        if (item?.areaName != null) {   //项目地址
            helper?.setGone(R.id.label_three, true)
            helper?.setText(R.id.label_three, item?.areaName)
        }
    }
}
