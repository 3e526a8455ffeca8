/*
 * Copies intent extras into an AccountListActivity's fields, reading them by the same keys its
 * @Autowired annotations name.
 */
package com.eltarix.module_login.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.AccountList

class `AccountListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = `object` as AccountListActivity
        // A missing extra gives null, and the list cast is unchecked, so its elements are not
        // checked to be AccountChild.
        activity.accountList = activity.intent.getSerializableExtra("accountList") as ArrayList<AccountList.AccountChild>?
        activity.phoneNumber = activity.intent.getStringExtra("phoneNumber")
    }
}
