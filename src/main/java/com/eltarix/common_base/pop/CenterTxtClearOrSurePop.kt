/*
 * A centred yes/no popup whose message defaults to a string resource.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.eltarix.common_base.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Confirmation before clearing something: the question (by default about the search history) with
 * Cancel and Confirm. Confirm closes the popup and runs the action set with setConfirmClick;
 * Cancel only closes it.
 */
class CenterTxtClearOrSurePop(context: Context, private val message: String) : CenterPopupView(context) {

    constructor(context: Context) : this(context, context.getString(R.string.clear_or_sure_history))

    /**
     * Does nothing by default; the listener reads it at tap time, so it can be set after the popup
     * is created.
     */
    private var confirmClick: (View) -> Unit = {}

    override fun getImplLayoutId(): Int = R.layout.popup_center_txt_clear_or_sure

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.clear_or_sure_message).text = message
        findViewById<View>(R.id.clear_or_sure_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.clear_or_sure_confirm).setOnClickListener {
            // The popup closes before the action runs, and the action receives the Confirm view
            // that was tapped.
            dismiss()
            confirmClick(it)
        }
    }

    fun setConfirmClick(click: (View) -> Unit) {
        confirmClick = click
    }
}
