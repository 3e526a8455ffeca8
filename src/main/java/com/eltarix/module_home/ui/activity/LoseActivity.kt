/*
 * Failure screen that only shows its layout and sets its title bar text to "无效导航". It loads no
 * data and handles no clicks.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.TextView
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.module_home.R

/**
 * @Desc: 失败提示页面
 */

class LoseActivity : BaseActivity() {

    override fun initView() {
        findViewById<View>(R.id.lose_titlebar).findViewById<TextView>(R.id.title_txt)
            .text = "无效导航"
    }

    override fun getLayout(): Int {
        return R.layout.activity_lose_layout
    }

    override fun initData() {

    }

    override fun onClickListener() {
    }

}
