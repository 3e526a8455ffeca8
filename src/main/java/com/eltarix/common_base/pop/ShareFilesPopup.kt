/*
 * A bottom popup with a title and five tappable rows; onCreate binds each row to an action that
 * the screen can replace.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.eltarix.common_base.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom sheet for sharing attachments: a title naming the files and the ways to pass them on
 * (WeChat, DingTalk, e-mail, download). Each row runs the action the screen set for it.
 */
class ShareFilesPopup(context: Context, private var title: String) : BottomPopupView(context) {

    /**
     * Only the close row dismisses by default; setCloseBtClick replaces that behaviour, so a
     * replacement that should close the sheet must call dismiss() itself.
     */
    private var closeBtClick: (View) -> Unit = { dismiss() }
    /**
     * The share and download rows do nothing until set, and they never close the sheet on their
     * own.
     */
    private var shareWxClick: (View) -> Unit = {}
    private var shareDdClick: (View) -> Unit = {}
    private var shareEmailClick: (View) -> Unit = {}
    private var downloadClick: (View) -> Unit = {}

    override fun getImplLayoutId(): Int = R.layout.popup_share_files

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.share_files_title).text = title
        // The listeners look up the action at tap time, so setters called after onCreate still
        // apply.
        findViewById<View>(R.id.share_files_wx).setOnClickListener { shareWxClick(it) }
        findViewById<View>(R.id.share_files_dd).setOnClickListener { shareDdClick(it) }
        findViewById<View>(R.id.share_files_email).setOnClickListener { shareEmailClick(it) }
        findViewById<View>(R.id.share_files_download).setOnClickListener { downloadClick(it) }
        findViewById<View>(R.id.share_files_close).setOnClickListener { closeBtClick(it) }
    }

    fun setTitle(title: String) {
        this.title = title
        // When the title view can't be found yet, the ?. skips the update, and onCreate shows the
        // stored title later.
        findViewById<TextView>(R.id.share_files_title)?.text = title
    }

    fun setCloseBtClick(click: (View) -> Unit) {
        closeBtClick = click
    }

    fun setShareWxClick(click: (View) -> Unit) {
        shareWxClick = click
    }

    fun setShareDdClick(click: (View) -> Unit) {
        shareDdClick = click
    }

    fun setShareEmailClick(click: (View) -> Unit) {
        shareEmailClick = click
    }

    fun setDownloadClick(click: (View) -> Unit) {
        downloadClick = click
    }
}
