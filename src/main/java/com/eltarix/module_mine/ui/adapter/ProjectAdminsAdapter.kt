/*
 * Fills each ProFollowBean row with text, building the project number, update time, follow-up
 * summary and follow time by joining fixed Chinese prefixes to the bean's fields.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ProFollowBean
import com.eltarix.module_mine.R

/**
 *description:项目管理
 */
class ProjectAdminsAdapter : BaseQuickAdapter<ProFollowBean, BaseViewHolder>(R.layout.item_project_admins) {

    override fun convert(helper: BaseViewHolder?, item: ProFollowBean?) {
        helper?.setText(R.id.project_title, item?.title)
        helper?.setText(R.id.follow_count_txt, "项目编号：" + item?.projectId.toString())
        helper?.setText(R.id.up_time_txt, "更新 " + item?.updateTimeStr)
        // Example: times 3 with result R reads as "已有我的3次跟进,目前R"; a null times or result prints as
        // "null" in the sentence.
        helper?.setText(R.id.project_message, "已有我的" + item?.times.toString() + "次跟进,目前" + item?.result)
        helper?.setText(R.id.follow_time, "跟进时间: " + item?.followTimeStr)
    }
}
