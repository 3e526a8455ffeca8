/*
 * Shows the accounts bound to one phone number and lets the user pick one. The injector below
 * fills accountList and phoneNumber from intent extras. initView attaches a vertical list to the
 * adapter. initData sets the title, colours the number in the header, loads the accounts and sets
 * the click handler. Picking an account posts its code on EventBus under the tag UPDATE_LOGIN_CODE
 * and closes the screen.
 */
package com.eltarix.module_login.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.AccountList
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.module_login.R
import com.eltarix.module_login.adapter.AccountListAdapter

import kotlinx.android.synthetic.main.activity_account_list.*

import org.greenrobot.eventbus.EventBus

class AccountListActivity : BaseMvpActivity() {

    /**
     * Set from the "accountList" intent extra; it stays null when the extra is absent.
     */
    @Autowired(name = "accountList")
    @JvmField
    var accountList: ArrayList<AccountList.AccountChild>? =null
    @Autowired(name = "phoneNumber")
    @JvmField
    var phoneNumber: String? = null
    var spannableString: SpannableString? = null
    override fun getLayout(): Int {
        return R.layout.activity_account_list
    }

    override fun onClickListener() {

    }

    /**
     * Created with the activity, so initView can attach it before initData gives it data.
     */
    var accountListAdapter:AccountListAdapter = AccountListAdapter()

    override fun initView() {
        super.initView()
        account_list.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        account_list.adapter = accountListAdapter

    }

    override fun initData() {

        title_bar.findViewById<TextView>(R.id.title_txt).text = "账号选择"

        val s = "找到多个绑定$phoneNumber"+"手机号的账号"
        spannableString = SpannableString(s)
        // highlight the 11-digit phone number that follows the 6-character prefix
        val what = ForegroundColorSpan(Color.parseColor("#df6250"))
        // Indices 6 to 17 cover the number only when phoneNumber has exactly 11 characters, as in
        // 6 + 11 + 6 = 23 characters in all.
        spannableString!!.setSpan(what,6,17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding_phone.text = spannableString
        accountListAdapter.setNewData(accountList)

        accountListAdapter.setLoginClick {
            // Reflection needs a public no-argument constructor on EventMessageBean.
            val message = EventMessageBean::class.java.newInstance()
            message.tag = "UPDATE_LOGIN_CODE"
            message.messageStr = it.code
            EventBus.getDefault().post(message)
            // The screen closes right after the post, so only one account can be chosen.
            finish()
        }



    }
}
