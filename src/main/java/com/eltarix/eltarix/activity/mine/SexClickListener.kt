/*
 * Lets the user pick a sex from a two-item wheel in a bottom dialog and posts the choice to the
 * server. Scrolling stores the chosen label in activity.sex. Confirming turns that label into a
 * one-letter code, posts it through the activity and closes the dialog. Cancelling only closes the
 * dialog.
 */
package com.eltarix.eltarix.activity.mine

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.bean.IsRegisterBean
import com.eltarix.eltarix.R
import com.eltarix.eltarix.dialog.DialogUtils

/**
 * 性别点击监听事件
 */
class SexClickListener(private var activity: InformationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = DialogUtils.showBottomDialog(activity, R.layout.dialog_wheelview, false)
        val queren = dialog.findViewById<TextView>(R.id.queren)
        val quxiao = dialog.findViewById<TextView>(R.id.quxiao)
        val wheel = dialog.findViewById<WheelView>(R.id.sex_wheel)
        wheel.setCyclic(false)
        val list = listOf("男", "女")
        wheel.adapter = ArrayWheelAdapter(list)
        wheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(itemPoint: Int) {
                // This runs only when the wheel is scrolled, so confirming without scrolling sends
                // the value activity.sex already had.
                activity.sex = if (list[itemPoint] !== "") list[itemPoint] else "男"
            }

        })
        queren.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val map = HashMap<String, String>()
                // The first label is sent as "m" and the second as "f". Any other value is sent as
                // "m", and activity.sex is reset to the first label.
                if (activity.sex == "男") {
                    map["sex"] = "m"
                } else if (activity.sex == "女") {
                    map["sex"] = "f"
                } else {
                    map["sex"] = "m"
                    activity.sex = "男"
                }
                activity.startRequestPost(Apis.UPDATESEX_URL, map, IsRegisterBean::class.java)

                dialog.dismiss()
            }

        })
        quxiao.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }

        })
    }
}
