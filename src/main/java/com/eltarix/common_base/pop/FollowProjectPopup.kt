/*
 * Collects a follow-up record in a centered popup: a name, content of up to 200 characters and a
 * two-way status picked by a radio group. The radio listener keeps statusStr in step with the
 * checked button, and a text watcher keeps the character counter current. Save validates both
 * fields, builds an H5Follow stamped with today's date and hands its JSON to save_follow; the
 * popup stays open after saving and closes only from the close icon.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.google.gson.Gson
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.H5Follow
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.clickDelay
import com.xw.repo.XEditText

import java.text.SimpleDateFormat

class FollowProjectPopup(context: Context) : CenterPopupView(context) {
    /**
     * Receives the JSON of a saved record; it does nothing until addSaveFollowListener replaces
     * it.
     */
    var save_follow: (t: String) -> Unit = {}//保存跟进
    /**
     * Starts equal to the status of the button checked by default in onCreate, so saving without
     * touching the radio group still sends a matching status.
     */
    var statusStr = "跟进中"

    override fun getImplLayoutId(): Int {
        return R.layout.popup_follow_project
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<RadioGroup>(R.id.radio_stage).check(R.id.following_radio)
        findViewById<RadioGroup>(R.id.radio_stage).setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<View>(checkedId)
            // Maps by child position, not by id: index 0 gives the in-progress status and any
            // other position gives the completed one.
            val index = group.indexOfChild(radioButton)
            when (index) {
                0 -> statusStr = "跟进中"
                else -> statusStr = "已完成"
            }
        }

        findViewById<EditText>(R.id.edit_follow_content).filters = arrayOf(InputFilter.LengthFilter(200))
        findViewById<EditText>(R.id.edit_follow_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val numberText = findViewById<TextView>(R.id.number_txt)
                // Counter shows the length after each edit, for example 12 typed characters show
                // 12/200.
                numberText.text = "${s?.length}/200"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        findViewById<TextView>(R.id.save_follow_txt).clickDelay {
            // The name is checked first, so with both fields empty only the name prompt appears.
            if (findViewById<XEditText>(R.id.edit_follow_name).textEx.isEmpty()) {
                showContentToast(context, "请输入跟进名称")
            } else if (findViewById<EditText>(R.id.edit_follow_content).text.toString().isEmpty()) {
                showContentToast(context, "请输入跟进内容")
            } else {
                val followBean = H5Follow(
                    findViewById<XEditText>(R.id.edit_follow_name).textEx,
                    findViewById<EditText>(R.id.edit_follow_content).text.toString(),
                    statusStr,
                    SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
                )
                save_follow(Gson().toJson(followBean))
            }
        }

        findViewById<ImageView>(R.id.close_follow).clickDelay {
            dismiss()
        }
    }

    /**
     * 回传保存的 跟进内容
     */
    fun addSaveFollowListener(e: (t: String) -> Unit) {
        save_follow = e
    }
}
