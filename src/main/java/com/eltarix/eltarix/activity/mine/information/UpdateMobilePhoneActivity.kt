/*
 * Runs the screen for changing the account's mobile number, where the user enters the old number,
 * the new number and a six-character code. Text watchers on the three fields keep the send-code
 * and submit buttons enabled only while the input passes the checks. Send-code first rejects
 * identical numbers, then shows a slider puzzle; its result is saved to preferences and triggers a
 * code request with both numbers. requestSuccess tells the code response from the update response
 * by type. A code response locks the number fields and starts a 60-second countdown, which the
 * shared tag field and mMessageHandler drive one message per second.
 */
package com.eltarix.eltarix.activity.mine.information

import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.SendEmailCodeBean
import com.eltarix.common_base.bean.UpdateEmailBean
import com.eltarix.common_base.custom.BlockPuzzleDialog
import com.eltarix.common_base.custom.ContainsEmojiEditText
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.R
import com.xw.repo.XEditText
import org.greenrobot.eventbus.EventBus

/**
 *  更换新手机
 */
class UpdateMobilePhoneActivity : BaseMvpActivity() {
    /** 滑动拼图 **/
    private val blockPuzzleDialog by lazy { BlockPuzzleDialog(this) }

    /**
     * Preferences wrapper; the puzzle result is written here under "Access_Captcha_permission"
     * just before each code request.
     */
    val spUtils = SpUtils.getInstance()
    override fun getLayout(): Int = R.layout.activity_update_mobile_phone

    override fun onClickListener() {
        findViewById<ImageView>(R.id.UpdateEmailBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.upemphHead).text = "修改手机"
        // Submit sends the raw text of all three fields to UPDATE_MOBILE with no checks of its
        // own; the watchers in initData have already decided whether this button is enabled.
        findViewById<TextView>(R.id.submit_email).setOnClickListener {
            val editMobileNew = findViewById<ContainsEmojiEditText>(R.id.editMobileNew).text.toString()
            val editMobileOld = findViewById<ContainsEmojiEditText>(R.id.editMobileOld).text.toString()
            val editMobileCode = findViewById<XEditText>(R.id.editMobileCode).text.toString()

            var encodeData = HashMap<String, String>()
            encodeData["newShouji"] = editMobileNew
            encodeData["oldShouji"] = editMobileOld
            encodeData["code"] = editMobileCode

            startRequestEmailPost(Apis.UPDATE_MOBILE, encodeData, UpdateEmailBean::class.java)
        }

        findViewById<TextView>(R.id.sendCode).setOnClickListener {
            val editMobileNew = findViewById<ContainsEmojiEditText>(R.id.editMobileNew).text.toString()
            val editMobileOld =
                findViewById<ContainsEmojiEditText>(R.id.editMobileOld).text.toString()
            // Plain string equality on the raw text: "13800000000" in both fields shows the toast
            // and the puzzle never opens.
            if (editMobileNew == editMobileOld) {
                showContentToast(this, "新手机号跟旧手机号不能相同")
                return@setOnClickListener
            }
            /** 获取验证码 弹窗验证 **/
            blockPuzzleDialog.show()
        }
        // Registered once per initView. Each puzzle result leads to at most one code request, and
        // only while the network is connected.
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                /** 获取验证码 **/
                spUtils.putString("Access_Captcha_permission", result)
                // The result is saved before this check, so it stays in preferences even when no
                // request is sent.
                if (!NetWorkUtil.isNetworkConnected(this@UpdateMobilePhoneActivity)) {
                    showContentToast(this@UpdateMobilePhoneActivity, "当前网络不可用")
                } else {
                    // The numbers are read again here at callback time, not carried over from the
                    // send-code click.
                    val editMobileNew = findViewById<ContainsEmojiEditText>(R.id.editMobileNew).text.toString()
                    val editMobileOld =
                        findViewById<ContainsEmojiEditText>(R.id.editMobileOld).text.toString()
                    var encodeData = HashMap<String, String>()
                    encodeData["oldShouji"] = editMobileOld
                    encodeData["newShouji"] = editMobileNew
                    startRequestEmailPost(
                        Apis.NEW_MOBILE_CODE,
                        encodeData,
                        SendEmailCodeBean::class.java
                    )
                }
            }
        })
    }

    override fun initData() {
        // 旧手机号输入时
        findViewById<ContainsEmojiEditText>(R.id.editMobileOld).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // s is the old number's new text. Send-code needs both numbers non-empty and accepted
            // by RegexUtils.isMobile. Submit also needs a code of exactly 6 characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editMobileNew = findViewById<ContainsEmojiEditText>(R.id.editMobileNew).text.toString()
                val editMobileCode = findViewById<XEditText>(R.id.editMobileCode).text.toString()
                findViewById<TextView>(R.id.sendCode).isEnabled =
                    s!!.isNotEmpty() && RegexUtils.isMobile(s.toString()) && editMobileNew.isNotEmpty() && RegexUtils.isMobile(
                        editMobileNew
                    )
                // Any empty field disables submit before the regex runs. Valid numbers with code
                // "12345" also leave it disabled because the length is not 6.
                if (s!!.isNotEmpty() && editMobileNew.isNotEmpty() && editMobileCode.isNotEmpty()) {
                    findViewById<TextView>(R.id.submit_email).isEnabled =
                        RegexUtils.isMobile(editMobileNew) && RegexUtils.isMobile(s.toString()) && editMobileCode.length == 6
                } else {
                    findViewById<TextView>(R.id.submit_email).isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        findViewById<ContainsEmojiEditText>(R.id.editMobileNew).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Mirrors the old-number watcher with the two number fields swapped, so editing either
            // number re-evaluates both buttons.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editMobileOld = findViewById<ContainsEmojiEditText>(R.id.editMobileOld).text.toString()
                val editMobileCode = findViewById<XEditText>(R.id.editMobileCode).text.toString()

                // Send-code depends only on the two numbers, not on the code field. Both phone
                // watchers set it, so typing in either number field refreshes it.
                findViewById<TextView>(R.id.sendCode).isEnabled =
                    s!!.isNotEmpty() && RegexUtils.isMobile(s.toString()) && editMobileOld.isNotEmpty() && RegexUtils.isMobile(
                        editMobileOld
                    )

                if (s!!.isNotEmpty() && editMobileOld.isNotEmpty() && editMobileCode.isNotEmpty()) {
                    findViewById<TextView>(R.id.submit_email).isEnabled =
                        RegexUtils.isMobile(editMobileOld) && RegexUtils.isMobile(s.toString()) && editMobileCode.length == 6
                } else {
                    findViewById<TextView>(R.id.submit_email).isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // 验证码输入时
        findViewById<XEditText>(R.id.editMobileCode).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This watcher never touches send-code. Typing the sixth character enables submit only
            // if both numbers are already valid.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editMobileOld = findViewById<ContainsEmojiEditText>(R.id.editMobileOld).text.toString()
                val editMobileNew = findViewById<ContainsEmojiEditText>(R.id.editMobileNew).text.toString()
                if (s!!.isNotEmpty() && editMobileOld.isNotEmpty() && editMobileNew.isNotEmpty()) {
                    findViewById<TextView>(R.id.submit_email).isEnabled =
                        RegexUtils.isMobile(editMobileOld) && RegexUtils.isMobile(editMobileNew) && s.toString().length == 6
                } else {
                    findViewById<TextView>(R.id.submit_email).isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Dispatches on the runtime type of data. A SendEmailCodeBean answers NEW_MOBILE_CODE, and any
     * other data is handled as a completed update.
     */
    override fun requestSuccess(data: Any) {
        if (data is SendEmailCodeBean) {
            // A code other than 200 does nothing: the fields stay editable and no countdown
            // starts.
            if (data.code == 200) {
                showContentToast(this, data.msg)
                // Locks both numbers while the countdown runs. Setting tag to 60 restarts it from
                // the full length even if an earlier countdown had ended at 0.
                findViewById<ContainsEmojiEditText>(R.id.editMobileOld).isEnabled = false
                findViewById<ContainsEmojiEditText>(R.id.editMobileNew).isEnabled = false
                tag = 60
                // The thread only posts the first message. mMessageHandler was built with the
                // activity on the main thread, so its handleMessage runs there and may update
                // views, and it schedules every later tick itself.
                Thread {
                    val message = Message()
                    message.what = 0
                    mMessageHandler.sendMessage(message)
                }.start()
            }
        } else {
            // Builds the event through the no-argument constructor and posts it with the
            // "UPDATE_NEW_USER_MESSAGE" tag to EventBus subscribers before the screen closes.
            var message: EventMessageBean = EventMessageBean::class.java.newInstance()
            message.tag = "UPDATE_NEW_USER_MESSAGE"
            EventBus.getDefault().post(message)

            finish()
            showContentToast(this@UpdateMobilePhoneActivity, "设置成功")
        }
    }

    /**
     * Seconds left in the countdown. requestSuccess sets it to 60 and the handler counts it down
     * to 0.
     */
    var tag = 60

    /**
     * One message per tick. Starting at tag 60, the first message shows "59s后重新获取"; after 59 more
     * one-second delays it shows 0, and the next message resets the button. That makes about 60
     * seconds in all.
     */
    private var mMessageHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (tag == 0) {
                var resetText = findViewById<TextView>(R.id.sendCode)
                resetText.text = "重新获取验证码"
                findViewById<ContainsEmojiEditText>(R.id.editMobileNew).isEnabled = true
                findViewById<ContainsEmojiEditText>(R.id.editMobileOld).isEnabled = true
                tag = 0
                // 停止倒计时
                this.removeCallbacksAndMessages(null);
                // Re-enables send-code whatever the fields hold; the watchers only re-check it
                // when a number field changes.
                findViewById<TextView>(R.id.sendCode).isEnabled = true
            } else {
                tag--
                val text = tag.toString() + "s后重新获取"
                findViewById<TextView>(R.id.sendCode).text = text
                // Schedules the next tick one second later. Send-code is disabled on every tick,
                // so it cannot be pressed mid-countdown.
                this.sendEmptyMessageDelayed(0, 1000)
                findViewById<TextView>(R.id.sendCode).isEnabled = false
            }
        }
    }

}
