/*
 * Drives a screen where the user changes the account email by entering the old address, the new
 * address and a six-character code sent to the new address. The watcher on the new-address field
 * enables the send-code button only for a valid email. Pressing that button opens a block-puzzle
 * dialog, and the dialog's result triggers the code request. A successful code reply locks the
 * new-address field and starts a 60-second countdown, carried by the handler and the shared
 * counter tag. Three text watchers enable submit only when both emails pass RegexUtils.isEmail and
 * the code has six characters; any reply other than the code reply is handled as the update
 * result, which stores the new email, posts an event and closes the screen.
 */
package com.eltarix.eltarix.activity.mine.information

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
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

class UpdateEmailNewActivity:BaseMvpActivity() {

    /**
     * Seconds left in the code countdown; requestSuccess sets it to 60 and the handler decrements
     * it once per message until it reaches 0.
     */
    var tag = 60
    val spUtils = SpUtils.getInstance()

    /**
     * The handler is built with the no-argument constructor during activity construction, so it
     * binds to the main thread's looper and may touch views even though the first message is sent
     * from a worker thread.
     */
    private var handler: Handler = object : Handler() {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // At zero the countdown ends: the label is restored, the new-email field is unlocked
            // and every queued message is cleared, so no further tick runs.
            if (tag == 0) {
                val btn:TextView = findViewById(R.id.sendCode)
                btn.text = "重新获取验证码"
                val edit:ContainsEmojiEditText = findViewById(R.id.editEmailNew)
                edit.isEnabled = true
                tag = 0
                removeCallbacksAndMessages(null)
                val sendCode:TextView = findViewById(R.id.sendCode)
                sendCode.isEnabled =true
            } else {
                // Example: starting at 60, the first message shows 59s and one more message
                // follows each second; the 60th tick leaves tag at 0, and the next message takes
                // the zero branch, about 60 seconds after the start.
                tag--
                val smsText = "${tag}s" + "后重新获取"
                val tex:TextView = findViewById(R.id.sendCode)
                tex.text = smsText
                // Re-posts itself every 1000 ms, and the button is disabled on each tick, so a
                // second code cannot be requested during the countdown.
                this.sendEmptyMessageDelayed(0, 1000)
                val tex1:TextView = findViewById(R.id.sendCode)
                tex1.isEnabled = false
            }
        }
    }

    /**
     * Lazy, so the dialog is created on first use in initView; the same instance serves every send
     * attempt, and its listener is set only once.
     */
    private val blockPuzzleDialog by lazy { BlockPuzzleDialog(this) }

    override fun getLayout(): Int {
        return R.layout.activity_update_email_new
    }

    override fun initView() {
        super.initView()
        val title:TextView = findViewById(R.id.upemphHead)
        title.text = "修改邮箱"

        findViewById<TextView>(R.id.submit_email).setOnClickListener {
            val editNew = findViewById<ContainsEmojiEditText>(R.id.editEmailNew).text.toString()
            val editOld = findViewById<ContainsEmojiEditText>(R.id.editEmailOld).text.toString()
            val editCode = findViewById<XEditText>(R.id.editEmailCode).text.toString()

            // Exact string equality, so addresses that differ only in case or whitespace pass this
            // check.
            if (editNew == editOld) {
                showContentToast(this, "新旧邮箱重复")
            } else {
                // The keys email, originEmail and code form the update request body; the reply
                // arrives in requestSuccess.
                val map: HashMap<String, String> = HashMap()
                map["email"] = editNew
                map["originEmail"] = editOld
                map["code"] = editCode
                startRequestEmailPost(Apis.UPDATEEMAIL_URL, map,UpdateEmailBean::class.java)
            }
        }

        //发送验证码
        findViewById<TextView>(R.id.sendCode).setOnClickListener {
            val email = findViewById<ContainsEmojiEditText>(R.id.editEmailNew).text.toString()
            // The puzzle is shown only for a non-empty address that RegexUtils.isEmail accepts;
            // the code itself is requested after the puzzle reports a result.
            if (email.isNotEmpty() && RegexUtils.isEmail(email)) {
                //验证码提示框
                blockPuzzleDialog.show()
            } else {
                showContentToast(this,"您输入的邮箱有误!")
            }
        }

        //弹窗监听
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            @SuppressLint("SetTextI18n")
            override fun onResultsClick(results: String) {
                // The puzzle result is stored in SpUtils before the network check, so it is saved
                // even when no request follows.
                spUtils.putString("Access_Captcha_permission", results)
                // Without a connection no request is sent, and the user must solve the puzzle
                // again to retry.
                val checkNet = NetWorkUtil.isNetworkConnected(this@UpdateEmailNewActivity)
                if (!checkNet) {
                    showContentToast(this@UpdateEmailNewActivity, "当前网络不可用")
                } else { //发送验证码
                    // The new address is read again at this point, so the text present when the
                    // puzzle finishes is what gets sent.
                    val email = findViewById<ContainsEmojiEditText>(R.id.editEmailNew).text.toString()
                    val map: HashMap<String, String> = HashMap()
                    map["newEmail"] = email
                    startRequestEmailPost(Apis.NEW_EMAIL_CODE, map, SendEmailCodeBean::class.java)
                }
            }
        })
    }

    override fun initData() {

        // Each of the three watchers recomputes the same submit rule from its own text plus the
        // other two fields, so the button state is right whichever field changes last.
        findViewById<ContainsEmojiEditText>(R.id.editEmailOld).addTextChangedListener(object :
            TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editNew = findViewById<ContainsEmojiEditText>(R.id.editEmailNew).text.toString()
                val editCode = findViewById<XEditText>(R.id.editEmailCode).text.toString()
                when {
                    // Any empty field disables submit without running the email checks.
                    s.isNotEmpty() && editNew.isNotEmpty() && editCode.isNotEmpty()->{
                        //按钮可以点击
                        val submit:TextView = findViewById(R.id.submit_email)
                        submit.isEnabled = RegexUtils.isEmail(editNew) && RegexUtils.isEmail(s.toString())&& editCode.length == 6
                    }
                    else->{
                        //灰色
                        val submit:TextView = findViewById(R.id.submit_email)
                        submit.isEnabled = false
                    }

                }
            }
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        findViewById<ContainsEmojiEditText>(R.id.editEmailNew).addTextChangedListener(object :
            TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editOld = findViewById<ContainsEmojiEditText>(R.id.editEmailOld).text.toString()
                val editCode = findViewById<XEditText>(R.id.editEmailCode).text.toString()

                //控制发送验证码显示状态
                val sendCode:TextView = findViewById(R.id.sendCode)
                // Only this watcher enables the send-code button; the countdown handler disables
                // it separately while ticking.
                sendCode.isEnabled = s.isNotEmpty() && RegexUtils.isEmail(s.toString())
                when {
                    s.isNotEmpty() && editOld.isNotEmpty() && editCode.isNotEmpty()->{
                        //按钮可以点击
                        val submit:TextView = findViewById(R.id.submit_email)
                        submit.isEnabled = RegexUtils.isEmail(editOld) && RegexUtils.isEmail(s.toString())&& editCode.length == 6
                    }
                    else->{
                        //灰色
                        val submit:TextView = findViewById(R.id.submit_email)
                        submit.isEnabled = false
                    }
                }
            }
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        findViewById<XEditText>(R.id.editEmailCode).addTextChangedListener(object :
            TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editOld = findViewById<ContainsEmojiEditText>(R.id.editEmailOld).text.toString()
                val editNew = findViewById<ContainsEmojiEditText>(R.id.editEmailNew).text.toString()
                when {
                    s.isNotEmpty() && editOld.isNotEmpty() && editNew.isNotEmpty()->{
                        //按钮可以点击
                        val submit:TextView = findViewById(R.id.submit_email)
                        // Here s is the code field, so its length is checked while both stored
                        // emails are validated.
                        submit.isEnabled = RegexUtils.isEmail(editOld) && RegexUtils.isEmail(editNew)&& s.toString().length == 6
                    }
                    else->{
                        //灰色
                        val submit:TextView = findViewById(R.id.submit_email)
                        submit.isEnabled = false
                    }

                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    override fun onClickListener() {
        val back:ImageView = findViewById(R.id.UpdateEmailBack)
        back.setOnClickListener {
            onBackPressed()
        }
    }

    @SuppressLint("ShowToast")
    override fun requestSuccess(data: Any) {
        // The code-request reply is recognised by its type; only code 200 starts the countdown,
        // and other codes get no feedback here.
        if(data is SendEmailCodeBean){
            if (data.code==200){
                showContentToast(this,data.data)
                val edit:ContainsEmojiEditText = findViewById(R.id.editEmailNew)
                // Locks the new address for the length of the countdown; the handler unlocks it at
                // zero.
                edit.isEnabled = false
                tag = 60
                // The thread only posts the first message; the handler runs it and every later
                // tick on the main thread.
                Thread {
                    val message = Message()
                    message.what = 0
                    handler.sendMessage(message)
                }.start()
            }
        }else{
            // Every reply that is not a SendEmailCodeBean lands here with no status check; the new
            // address is saved under "email" in SpUtils.
            findViewById<ContainsEmojiEditText>(R.id.editEmailNew).text.toString()
                .apply { spUtils.putString("email",this) }
            // The event is created by reflection through its no-argument constructor and carries
            // only the tag UPDATE_NEW_USER_MESSAGE on the default EventBus.
            val messageBean = EventMessageBean::class.java.newInstance()
            messageBean.tag = "UPDATE_NEW_USER_MESSAGE"
            EventBus.getDefault().post(messageBean)
            // The success toast is shown after finish(), still using this activity as its context.
            finish()
            showContentToast(this,"设置成功")
        }

    }
}
