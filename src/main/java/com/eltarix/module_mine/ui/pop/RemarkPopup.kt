/*
 * Edits a remark of at most 60 characters and shows a live "length/60" counter. The field is
 * prefilled from the constructor value unless that value is null or the placeholder "暂无备注". Save
 * passes non-empty text to the setSureClick callback and keeps the dialog open; only the close
 * icon dismisses it.
 */
package com.eltarix.module_mine.ui.pop

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R
import kotlinx.android.synthetic.main.popup_remark.view.*

class RemarkPopup(context: Context, var str: String?) : CenterPopupView(context) {
    var save_listener: (String) -> Unit = { }
    override fun onCreate() {
        super.onCreate()
        // The filter is set before the prefill, so the setText below is also cut to 60 characters.
        edit_remark.filters = arrayOf(InputFilter.LengthFilter(60))
        if (str != null && str != "暂无备注") {
            edit_remark.setText(str)
            // For example, a saved remark "abc" shows 3/60. The watcher is not attached yet, so
            // this line sets the first counter value.
            number_txt.text = "${str?.length}/60"
        }
        edit_remark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                number_txt.text = "${s?.length}/60"
            }
        })
        save_txt.setOnClickListener {
            // Empty text, including a prefill the user has cleared, shows a prompt instead of
            // calling the listener.
            if (edit_remark.text.toString().isEmpty()) {
                context.showContentToast("请输入备注")
            } else {
                save_listener(edit_remark.text.toString())
            }
        }
        close_img.clickDelay {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.popup_remark

    fun setSureClick(v: (String) -> Unit) {
        save_listener = v
    }
}
