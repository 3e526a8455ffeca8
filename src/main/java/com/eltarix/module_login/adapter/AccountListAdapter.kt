/*
 * Binds each account row to its user name and a membership label, and forwards a tap on the row's
 * login view to the callback set through setLoginClick.
 */
package com.eltarix.module_login.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.AccountList
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_login.R

/**
 * 描述：账号列表
 */
class AccountListAdapter : BaseQuickAdapter<AccountList.AccountChild, BaseViewHolder>(R.layout.account_list_item) {
    /**
     * No-op until setLoginClick supplies a handler.
     */
    private var loginClick:((AccountList.AccountChild)->Unit) = { }
    fun setLoginClick(v:(AccountList.AccountChild)->Unit){
        loginClick = v
    }
    /**
     * Indexed by userType minus one, so only types 1 to 3 have a label.
     */
    val userTyprArr = arrayListOf<String>("付费会员-主账号","付费会员-子账号 ","免费会员")
    override fun convert(helper: BaseViewHolder?, item: AccountList.AccountChild?) {
        helper?.setText(R.id.account_name, item?.userName)
        // For example, userType 2 selects index 1; 0 or 4 would throw IndexOutOfBoundsException.
        helper?.setText(R.id.account_state, userTyprArr[item!!.userType-1])
        helper?.getView<TextView>(R.id.login)?.clickDelay {
            loginClick(item!!)
        }

    }
}
