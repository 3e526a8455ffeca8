/*
 * Lets the user pick a role from a wheel in a bottom dialog and sends the choice to the server.
 * Scrolling the wheel writes the chosen label into activity.job. Confirming maps that label to a
 * type code and posts it through the activity, then closes the dialog. Cancelling only closes the
 * dialog.
 */
package com.eltarix.eltarix.activity.mine

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.bean.PhoneMessageBean
import com.eltarix.eltarix.R
import com.eltarix.eltarix.dialog.DialogUtils

/**
 * 职位点击监听事件
 */
class JobClickListener(private var activity: InformationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = DialogUtils.showBottomDialog(activity, R.layout.dialog_wheelview, false)
        val list = listOf("供应商", "采购商", "招标代理机构")
        val queren = dialog.findViewById<TextView>(R.id.queren)
        val quxiao = dialog.findViewById<TextView>(R.id.quxiao)
        val wheel = dialog.findViewById<WheelView>(R.id.sex_wheel)
        wheel.setCyclic(false)
        wheel.adapter = ArrayWheelAdapter(list)
        wheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(itemPoint: Int) {
                // This runs only when the wheel is scrolled, so confirming without scrolling sends
                // whatever activity.job already holds.
                activity.job = if (list[itemPoint].isNotEmpty()) list[itemPoint] else "供应商"
            }

        })
        queren.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val map = HashMap<String, String>()
                // The three labels map to codes 1, 2 and 3 in wheel order. Any other value is sent
                // as 1, and activity.job is reset to the first label.
                when (activity.job) {
                    "供应商" -> map["types"] = 1.toString()
                    "采购商" -> map["types"] = 2.toString()
                    "招标代理机构" -> map["types"] = 3.toString()
                    else -> {
                        map["types"] = 1.toString()
                        activity.job = "供应商"
                    }
                }
                activity.startRequestPost(Apis.UPDATETYPE_URL, map, PhoneMessageBean::class.java)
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
