/*
 * Lets the user edit a display name and send it to the server. The field holds at most 10
 * characters, and the complete button is enabled only while it is non-empty. A click posts the
 * name to Apis.UPDATENAME_URL when RegexUtils.isNoNumber accepts it; otherwise a toast is shown.
 * On a code-200 IsRegisterBean response, requestSuccess saves the name under "username" in
 * SpUtils, posts an EventMessageBean tagged UPDATE_NEW_USER_MESSAGE on the default EventBus and
 * then finishes the activity.
 */
package com.eltarix.eltarix.activity.mine.information

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.IsRegisterBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.R

import kotlinx.android.synthetic.main.activity_updatename.*

import org.greenrobot.eventbus.EventBus

class UpdateNameActivity : BaseMvpActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_updatename
    }

    override fun requestSuccess(data: Any) {
        val instance = SpUtils.getInstance()
        // Any other payload, or a code other than 200, makes this method do nothing, so the screen
        // stays open.
        if (data is IsRegisterBean && data.code == 200) {
            showContentToast(this, "设置成功")
            // The saved and broadcast name is read from the field when the response arrives, not
            // from the response body.
            instance.putString("username", edit_updateName.text.toString())
            val eventBean = EventMessageBean::class.java.newInstance()
            eventBean.tag = "UPDATE_NEW_USER_MESSAGE"
            eventBean.messageStr = edit_updateName.text.toString()
            EventBus.getDefault().post(eventBean)
            finish()
        }
    }

    override fun initView() {
        super.initView()
        // Assigning filters replaces any filters set in the layout. The limit counts chars, so an
        // 11th typed character is dropped.
        edit_updateName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        edit_updateName.setHorizontallyScrolling(true)
    }

    override fun initData() {
        updateName_complete.setOnClickListener {
            //请求网络
            if (RegexUtils.isNoNumber(edit_updateName.text.toString())) {
                val map = HashMap<String, String>()
                map["name"] = edit_updateName.text.toString()
                startRequestPost(Apis.UPDATENAME_URL, map, IsRegisterBean::class.java, true)
            } else {
                showContentToast(this, "用户名只能是汉字和字母组成")
            }
        }

        edit_updateName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This runs on every edit, so clearing the field to length 0 disables the button
                // and the first character typed enables it again.
                updateName_complete.isEnabled = s.isNotEmpty()
            }
        })
    }

    override fun onClickListener() {
        updateName_back.setOnClickListener {
            onBackPressed()
        }
        updatename_bj.setOnClickListener {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus may be null, in which case a null token is passed.
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
