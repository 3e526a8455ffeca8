package com.eltarix.common_base.bean

import java.io.Serializable

/**
 * Accounts bound to one phone number, offered on the account chooser.
 */
class AccountList {

    /** One account; passed to AccountListActivity in the "accountList" extra. */
    data class AccountChild(
        val userId: Int,
        val userName: String,
        //1 付费会员-主账号, 2 付费会员-子账号, 3 免费会员
        val userType: Int,
        //登录用的授权码
        val code: String
    ) : Serializable
}
