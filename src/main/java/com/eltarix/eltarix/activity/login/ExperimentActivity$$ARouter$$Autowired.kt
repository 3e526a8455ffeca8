/*
 * Copies launch extras from the Intent into an ExperimentActivity's fields when ARouter injection
 * runs on it. The two booleans use the field's current value as the default when the extra is
 * missing. The three strings are read directly, so a missing extra leaves them null.
 */
package com.eltarix.eltarix.activity.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

//ARouter 按类名查找的参数注入类，将 Intent 中的参数写入 ExperimentActivity
class `ExperimentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ExperimentActivity = `object` as ExperimentActivity
        // The `!!` requires both boolean fields to be non-null when injection runs; they start as
        // false.
        substitute.findPwdByPhone = substitute.intent.getBooleanExtra("findPwdByPhone", substitute.findPwdByPhone!!)
        substitute.findPwdByEmail = substitute.intent.getBooleanExtra("findPwdByEmail", substitute.findPwdByEmail!!)
        substitute.username = substitute.intent.getStringExtra("username")
        substitute.findPwdPhone = substitute.intent.getStringExtra("findPwdPhone")
        substitute.findPwdEmail = substitute.intent.getStringExtra("findPwdEmail")
    }
}
