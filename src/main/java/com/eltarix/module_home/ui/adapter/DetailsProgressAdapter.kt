/*
 * Renders a numbered progress timeline of ProgressItem rows, trimming the connector lines at both
 * ends and marking the row whose id equals contendId. Each date string yields a year label from
 * its first four characters and a short date from character 5 onward.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ProgressItem
import com.eltarix.module_home.R

class DetailsProgressAdapter(
    var contendId: String
) : BaseQuickAdapter<ProgressItem, BaseViewHolder>(R.layout.item_progress_layout) {

    override fun convert(helper: BaseViewHolder?, item: ProgressItem?) {
        // The first row hides its top line and the last row hides its bottom line, so a single-row
        // list hides both.
        if (helper?.layoutPosition == 0) {
            helper.setGone(R.id.top_line_view, false)
        } else {
            helper?.setGone(R.id.top_line_view, true)
        }
        if (helper?.layoutPosition == mData.size - 1) {
            helper.setGone(R.id.bot_line_view, false)
        } else {
            helper?.setGone(R.id.bot_line_view, true)
        }
        // The marker is shown on the row whose id matches and hidden on every other row.
        helper?.setGone(R.id.now_look, contendId == item?.id)
        // Every 月 becomes "-" and the last character is dropped, e.g. "2023年05月12日" gives "05-12".
        // The changed string is written back into the item.
        if (item!!.updatetimeStr.contains("月")) {
            item.updatetimeStr = item.updatetimeStr.replace("月", "-")
            helper?.setText(
                R.id.progress_date,
                item.updatetimeStr?.subSequence(5, item.updatetimeStr.length - 1)
            )
        } else {
            // The date needs at least five characters here, e.g. "2023-05-12" gives "05-12".
            helper?.setText(R.id.progress_date, item.updatetimeStr?.subSequence(5, item.updatetimeStr.length))
        }
        // Numbers count down, so with 3 rows position 0 shows "3" and the last row shows "1".
        helper?.setText(R.id.detail_number_txt, (mData.size - helper.layoutPosition).toString())
        helper?.setText(R.id.progress_type, item.messageType)
        helper?.setText(R.id.progress_time, item.updatetimeStr?.substring(0, 4))
        helper?.setText(R.id.progress_content, item.title)

    }
}
