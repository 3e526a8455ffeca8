/*
 * Shows a bottom-sheet popup built on XPopup's BottomPopupView. Its layout, popup_share_long,
 * holds a clear button and four share rows, and each click is forwarded to a lambda field that
 * callers can replace. Callers store handlers through the setters or the fields. onCreate binds
 * each view to a closure that reads its field at click time, so a handler assigned before or after
 * onCreate is the one that runs.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R

class LongShareDetailsPopup(context: Context) : BottomPopupView(context) {

    /**
     * Every handler starts as an empty lambda, so a row with no handler set ignores clicks.
     */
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

        // These lookups assume each id exists in popup_share_long, since the result is used with
        // no null check.
        findViewById<TextView>(R.id.clear_share_long).setOnClickListener {
            clean_but(it)
        }
        findViewById<ConstraintLayout>(R.id.share_friend_long).setOnClickListener {
            friend_listener(it)
        }

        findViewById<ConstraintLayout>(R.id.share_qaq_long).setOnClickListener {
            qaq_listener(it)

        }
        findViewById<ConstraintLayout>(R.id.share_qqfriend_long).setOnClickListener {
            qqfriend_listener(it)

        }
        findViewById<ConstraintLayout>(R.id.dingding_share_long).setOnClickListener {
            ddfriend_listener(it)

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_share_long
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

}
