/*
 * Screen for entering one word, either a business keyword or an exclusion word, depending on the
 * boolean add_flag extra. As the user types, a text watcher weighs the text, trims it to a 60-unit
 * limit, updates the counter and enables the confirm button only for non-empty text. On confirm,
 * the text is rejected if any character is in RegexUtils.no_add_specorr. Otherwise it is posted on
 * the default EventBus with a tag chosen by the same flag, and the screen closes.
 */
package com.eltarix.eltarix.activity.subscription.activity

import android.text.Editable
import android.text.TextWatcher
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.eltarix.R
import kotlinx.android.synthetic.main.activity_addbusiness.*
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class AddBusinessActivity : BaseActivity() {

    override fun getLayout() = R.layout.activity_addbusiness
    /**
     * Read once in initView. It sets the screen texts and the tag of the posted event: true means
     * keyword, false means exclusion word.
     */
    private var booleanExtra: Boolean = false
    override fun initView() {
        booleanExtra = intent.getBooleanExtra("add_flag", false)
        if (booleanExtra) {
            addbusiness_title.text = "添加产品或主营业务"
            buttonText.text = "填写更多关键词，更全面推荐商机!"
            editBusiness.hint = "请输入关键词 例如：电梯"
        } else {
            addbusiness_title.text = "添加排除词"
            buttonText.text = "排除干扰词，使匹配信息更精准"
            editBusiness.hint = "请输入排除词 例如：面粉"
        }

    }

    override fun initData() {
        editBusiness.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Walks the text one char at a time. charNumber is the weighted count and editNumber
            // is the number of chars kept so far. Example: 30 Chinese chars give charNumber 60 and
            // show 60/60. A 31st char meets charNumber == 60 and cuts the text back to 30. With 59
            // ASCII chars followed by one Chinese char, the Chinese char hits the charNumber == 59
            // case and the text is cut to the 59 ASCII chars.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    // Chinese characters count twice; input is cut at 60 units
                    var charNumber = 0
                    var editNumber = 0
                    var ss = s.toString()
                    for (element in ss) {
                        if (charNumber == 60) {
                            // setText fires this watcher again with the shortened text, which then
                            // counts within the limit and is left as is.
                            editBusiness.setText(ss.substring(0, editNumber))
                            break
                        } else if (charNumber > 60) {
                            editBusiness.setText(ss.substring(0, editNumber - 1))
                            break
                        } else {
                            // Only the range U+4E00–U+9FA5 is weighted double. Every other
                            // character, including other scripts, counts once.
                            var boolean = Pattern.matches("[\u4e00-\u9fa5]", element.toString())
                            if (boolean && charNumber == 59) {
                                editBusiness.setText(ss.substring(0, editNumber))
                                break
                            } else if (boolean) {
                                charNumber++
                            }
                        }
                        charNumber++
                        editNumber++
                    }
                    // Keeps the cursor at the end of the text after a cut has replaced it.
                    editBusiness.setSelection(editBusiness.text.toString().length)
                    editTextNum.text = "（${charNumber}/60）"
                    addBusinessComplet.isEnabled = true
                } else {
                    // s is empty here, so count is 0 and the counter reads 0/60.
                    editTextNum.text = "（${count}/60）"
                    addBusinessComplet.isEnabled = false
                }
            }
        })
    }

    override fun onClickListener() {
        addBusinessComplet.setOnClickListener {
            var add_bus = editBusiness.text.toString()
            // Each char is checked against the forbidden set. The event is sent only when the last
            // index is reached without a hit, so a forbidden char stops it with a single toast.
            // Empty text skips the loop, but the watcher keeps the button disabled in that case.
            for (i in 0 until add_bus.length) {// 特殊字符直接提示
                if (RegexUtils.no_add_specorr.contains(add_bus[i])) {
                    showContentToast(this, "请勿输入标点、空格")
                    break
                } else {// 不包含符号
                    if (i == add_bus.length - 1) {
                        var eventMessageBean = EventMessageBean::class.java.newInstance()
                        if (booleanExtra){
                            eventMessageBean.tag = "TENDER_ADD_KEY"
                        }else{
                            eventMessageBean.tag = "RULE_OUT_WORDS"
                        }
                        eventMessageBean.messageStr = editBusiness.text.toString()
                        EventBus.getDefault().post(eventMessageBean)
                        this.finish()
                    }
                }
            }
        }
        addBusBack.setOnClickListener {
            onBackPressed()
        }
    }
}
