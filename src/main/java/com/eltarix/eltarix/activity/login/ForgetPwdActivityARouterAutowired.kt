/*
 * Copies extras from the launch intent of ForgetPwdActivity into its public fields, matching each
 * extra by its key name.
 */
package com.eltarix.eltarix.activity.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 参数注入，按类名查找
 */
class `ForgetPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService ?= null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ForgetPwdActivity
        // Each boolean falls back to the field's current value when the extra is absent, which is
        // false unless it was already set.
        substitute.findPwdByPhone =
            substitute.intent.getBooleanExtra("findPwdByPhone", substitute.findPwdByPhone!!)
        substitute.findPwdByEmail =
            substitute.intent.getBooleanExtra("findPwdByEmail", substitute.findPwdByEmail!!)
        // The strings are read with no default and are taken exactly as the intent carries them.
        substitute.username = substitute.intent.getStringExtra("username")
        substitute.findPwdPhone = substitute.intent.getStringExtra("findPwdPhone")
        substitute.findPwdEmail = substitute.intent.getStringExtra("findPwdEmail")
    }
}
