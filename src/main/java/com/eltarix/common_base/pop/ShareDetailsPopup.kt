/*
 * Shows a bottom-sheet popup built on XPopup's BottomPopupView from the popup_share layout. The
 * layout has a clear button, a long_figure_con row and four share rows, and each forwards its
 * click to a lambda field that callers can replace. The closures bound in onCreate read the field
 * on every click, so handlers assigned later still apply. setVisiblityView can remove the
 * long_figure_con row from the sheet.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R

class ShareDetailsPopup(context: Context) : BottomPopupView(context) {

    /**
     * This defaults to an empty lambda, as do the other handlers, so unset rows do nothing when
     * tapped.
     */
    var long_figure_listener: ((View) -> Unit) = {

    }

    var friend_listener: ((View) -> Unit) = {

    }

    var qaq_listener: ((View) -> Unit) = {

    }

    var qqfriend_listener: ((View) -> Unit) = {

    }

    var ddfriend_listener: ((View) -> Unit) = {

    }

    var clean_but: ((View) -> Unit) = {

    }

    override fun onCreate() {
        super.onCreate()

        // Each id must exist in popup_share, since the lookup result is used without a null check.
        findViewById<TextView>(R.id.clear_share).setOnClickListener {
            clean_but(it)
        }
        findViewById<ConstraintLayout>(R.id.long_figure_con).setOnClickListener {
            long_figure_listener(it)
        }
        findViewById<ConstraintLayout>(R.id.share_friend).setOnClickListener {
            friend_listener(it)
        }

        findViewById<ConstraintLayout>(R.id.share_qaq).setOnClickListener {
            qaq_listener(it)

        }
        findViewById<ConstraintLayout>(R.id.share_qqfriend).setOnClickListener {
            qqfriend_listener(it)

        }
        findViewById<ConstraintLayout>(R.id.dingding_share).setOnClickListener {
            ddfriend_listener(it)

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_share
    }

    /**设置好友分享点击 */
    fun setSharefFriendClick(v: ((View) -> Unit)) {
        friend_listener = v
    }

    /**设置QAQ点击 */
    fun setShareQaqClick(v: ((View) -> Unit)) {
        qaq_listener = v
    }

    /**设置QQ好友点击 */
    fun setShareQqFriendClick(v: ((View) -> Unit)) {
        qqfriend_listener = v
    }

    /**设置清除按钮点击 */
    fun setCleanClick(v: ((View) -> Unit)) {
        clean_but = v
    }

    /**设置钉钉点击 */
    fun setShareDdClick(v: ((View) -> Unit)) {
        ddfriend_listener = v
    }


    fun setLongFigreListener(v: ((View) -> Unit)) {
        long_figure_listener = v

    }

    // 隐藏长截图按钮
    fun setVisiblityView() {
        // This works only once the layout is inflated, because the lookup is used without a null
        // check. GONE also frees the row's space, unlike INVISIBLE.
        val layout1 = findViewById<ConstraintLayout>(R.id.long_figure_con)
        layout1.visibility = View.GONE
    }
}
