/*
 * Edits either the company name or the contact email, chosen by the intent extra "com": "0" is the
 * company and "1" is the email. Only the matching field is shown. The click posts that field to
 * its endpoint. On a response with code 200, the value is stored in SpUtils, an EventBus message
 * tagged UPDATE_NEW_USER_MESSAGE is posted, and the activity finishes. The response class tells
 * which request completed: IsRegisterBean for the email and PhoneMessageBean for the company. Text
 * watchers enable the complete button only while the edited field is non-empty.
 */
package com.eltarix.eltarix.activity.mine.information

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.IsRegisterBean
import com.eltarix.common_base.bean.PhoneMessageBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.R

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_updateemail.*

import org.greenrobot.eventbus.EventBus

/**
 *修改邮箱或公司名称
 */
class UpdateEmailActivity: BaseMvpActivity(){
    val spUtils = SpUtils.instance

    override fun getLayout(): Int {
        return R.layout.activity_updateemail
    }

    override fun initView() {
        super.initView()
        // The company input is capped at 20 characters.
        compniey.filters= arrayOf<InputFilter>(
            InputFilter.LengthFilter(20)
        )
        // Any other or missing value shows neither field, and the complete click then does
        // nothing.
        val com = intent.getStringExtra("com")
        if(com=="0"){
            compniey.visibility=View.VISIBLE
            upemphHead.text="公司名称"
        }else if(com=="1"){
            upemphHead.text="联系邮箱"
            editEmail.visibility=View.VISIBLE
        }
        UpdateEmailComplete.setOnClickListener {
            val editEmail = editEmail.text.toString()
            val company = compniey.text.toString()
            if(com=="0"){
                val map= HashMap<String,String>()
                map["companyName"]=company
                startRequestPost(Apis.UPDATECOMPLETE_URL,map, PhoneMessageBean::class.java)
            }else if(com=="1"){
                // The email is checked before sending. An invalid address only shows a toast, and
                // no request is made.
                if(RegexUtils.isEmail(editEmail)){
                    val map= HashMap<String,String>()
                    map["email"]= editEmail
                    startRequestPost(Apis.UPDATEEMAIL_URL,map, IsRegisterBean::class.java)
                }else{
                    showContentToast(this,"您输入的邮箱有误!")
                }
            }
        }
    }

    /**
     * Responses whose code is not 200 are ignored, so the screen stays open.
     */
    override fun requestSuccess(data: Any) {
        if(data is IsRegisterBean){
            if(data.code == 200){
                // The stored value is read from the field when the response arrives.
                val editEmail = editEmail.text.toString()
                spUtils.putString("email",editEmail)
                // The event is created reflectively, which requires EventMessageBean to have a
                // no-argument constructor.
                val bean = EventMessageBean::class.java.newInstance()
                bean.tag = "UPDATE_NEW_USER_MESSAGE"
                EventBus.getDefault().post(bean)
                finish()
                showContentToast(this,"设置成功")

            }
        }else if(data is PhoneMessageBean){
            if (data.code == 200) {
                val company = compniey.text.toString()
                spUtils.putString("company",company)
                val bean = EventMessageBean::class.java.newInstance()
                bean.tag = "UPDATE_NEW_USER_MESSAGE"
                EventBus.getDefault().post(bean)
                finish()
                showContentToast(this,"设置成功")

            }
        }

    }

    override fun initData() {
       editEmail.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The button state follows whichever field last changed. For example, clearing the
            // email sets isEnabled to false.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                UpdateEmailComplete.isEnabled = s.isNotEmpty()
            }
        })


       compniey.addTextChangedListener(object : TextWatcher{
           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // s!! throws if the framework passes a null sequence.
               UpdateEmailComplete.isEnabled = s!!.isNotEmpty()
           }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

           }

           override fun afterTextChanged(s: Editable?) {

           }
       })
    }

    override fun onClickListener() {
        //点击关闭窗口
        UpdateEmailBack.setOnClickListener {
            // The back control delegates to the normal back handling.
            onBackPressed()
        }
    }
}
