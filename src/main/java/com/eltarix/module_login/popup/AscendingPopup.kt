/*
 * Shows a centered upgrade dialog built from a VersionCodeBean. onCreate fills the content text
 * from data.memo and wires the cancel and update buttons to two callbacks. The click lambdas read
 * the callback fields only when tapped, so a setter takes effect whether it is called before or
 * after the popup is shown.
 */
package com.eltarix.module_login.popup

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.bean.VersionCodeBean
import com.eltarix.module_login.R

/**
 * 升级版本号
 */
class AscendingPopup : CenterPopupView {

    /**
     * Both callbacks default to no-ops, so a tap before either setter runs does nothing.
     */
    var clearpopup_listener: (Boolean) -> Unit = {}
    var true_listener: (Boolean) -> Unit = {}
    var data:VersionCodeBean
    constructor(context: Context, data: VersionCodeBean): super(context){
        this.data = data
    }

    override fun onCreate() {
        super.onCreate()
        // 按 "#" 拆分更新说明，逐行拼接
        var list= data.memo.split("#")
        var all_version= ""
        for(i in 0.until(list.size)){
            all_version += list[i] + "\n"
        }
        findViewById<TextView>(R.id.tv_update_content).text = all_version
        findViewById<TextView>(R.id.btn_update_cancel).setOnClickListener { clearpopup_listener(true) }
        findViewById<TextView>(R.id.btn_update_sure).setOnClickListener { true_listener(true) }
    }

    /**
     * 关闭按钮
     */
    fun setOnClearPopup(e: (Boolean) -> Unit){
        this.clearpopup_listener = e
    }

    /**
     * 立即更新按钮
     */
    fun setOnTruePopup(e: (Boolean) -> Unit){
        this.true_listener = e
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_updateversion
    }
}
