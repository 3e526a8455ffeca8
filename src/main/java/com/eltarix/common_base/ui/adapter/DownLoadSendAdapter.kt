/*
 * Binds file entries into list rows, picking an icon and whether the preview button is enabled
 * from the file's extension, and showing the name and the formatted size. The send and preview
 * callbacks live on the adapter and can be replaced through the two setters. Each bound row's
 * buttons look up the current callback when clicked, so setting a callback after binding still
 * takes effect. Until a setter is called, both callbacks do nothing.
 */
package com.eltarix.common_base.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.util.ByteToKb
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull

class DownLoadSendAdapter : BaseQuickAdapter<ZBFileItem, BaseViewHolder>(R.layout.pop_download_send_view) {

    /**
     * Defaults to an empty lambda so a click before setSendClick is called does nothing instead of
     * failing.
     */
    private var sendClick: (ZBFileItem) -> Unit = {}
    private var previewClick: (ZBFileItem) -> Unit = {}

    override fun convert(helper: BaseViewHolder?, item: ZBFileItem?) {
        val view = helper?.getView<TextView>(R.id.preview_file)
        if (isOrNull(item?.fileName)) {
            // The extension is the text after the last dot, or the whole name when there is no
            // dot, because substringAfterLast returns its input then; for example "Report.PDF"
            // becomes "pdf".
            item?.fileName!!.substringAfterLast('.').lowercase().apply {
                // Matching is a case-insensitive substring test on the extension, in this order;
                // zip, rar, swf and unmatched extensions disable preview.
                if (contains("pdf")) {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.pdf_icon)
                    view?.isEnabled = true
                } else if (contains("doc")) {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.doc_icon)
                    view?.isEnabled = true
                } else if (contains("png")) {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.png_icon)
                    view?.isEnabled = true
                } else if (contains("zip") || contains("rar")) {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.zpi_icon)
                    view?.isEnabled = false
                } else if (contains("html")) {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.html_icon)
                    view?.isEnabled = true
                } else if (contains("xls")) {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.xls_icon)
                    view?.isEnabled = true
                } else if (contains("jpg")) {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.jgp_icon)
                    view?.isEnabled = true
                } else if (contains("swf")) {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.swf_icon)
                    view?.isEnabled = false
                } else {
                    helper?.setImageResource(R.id.file_image_icon, R.mipmap.weizhi_icon)
                    view?.isEnabled = false
                }
            }
        }

        // Listeners are reattached on every bind, so a recycled row forwards the item it currently
        // shows, not the one it showed before.
        view?.clickDelay {
            previewClick(item!!)
        }
        val sendTxt = helper?.getView<TextView>(R.id.send_share)
        sendTxt?.clickDelay {
            sendClick(item!!)
        }

        helper?.setText(R.id.file_title, item?.fileName)
        println("文件的长度${item?.fileSize}")
        val numberStr = helper?.getView<TextView>(R.id.load_number_txt)
        // The downloaded part is always written as a fixed 0kb. Only the total is computed, by
        // converting fileSize to Long and formatting it with ByteToKb.getNetFileSizeDescription,
        // the same text that file_show_size gets below.
        numberStr?.text = "0kb/" + item?.fileSize?.toLong()?.let { ByteToKb.getNetFileSizeDescription(it) }

        helper?.setText(R.id.file_show_size, item?.fileSize?.toLong()?.let { ByteToKb.getNetFileSizeDescription(it) })
    }

    fun setSendClick(v: (ZBFileItem) -> Unit) {
        sendClick = v
    }

    fun setPreviewClick(v: (ZBFileItem) -> Unit) {
        previewClick = v
    }
}
