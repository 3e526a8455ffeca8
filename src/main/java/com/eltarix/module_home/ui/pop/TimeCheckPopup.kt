/*
 * Shows a bottom sheet with a non-cyclic wheel of year labels and reports the chosen one when the
 * user confirms. onCreate fills options1Items from DateUtils.getYearList, starting at 2018 and
 * ending now, and binds it to the wheel. Each wheel selection overwrites yearReq. The confirm
 * button hands yearReq to the callback registered through setOnNoPosition, and both buttons close
 * the sheet.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.view.View

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.util.DateUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R

import java.util.Calendar
import java.util.Collections

class TimeCheckPopup(context: Context) : BottomPopupView(context) {


    /**
     * Backing list for the wheel adapter, filled in onCreate.
     */
    private val options1Items = ArrayList<String>()

    // 日期
    var sureOnYearListener: ((String) -> Unit) = { }
    /**
     * Replaces the confirm callback, which is a no-op until this is called.
     */
    fun setOnNoPosition(v: (String) -> Unit) {
        sureOnYearListener = v
    }

    /**
     * Current selection; if the wheel is never moved, confirm reports this default.
     */
    var yearReq: String = "近一年"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wheelview
    }

    override fun onCreate() {
        super.onCreate()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val todayDate = Calendar.getInstance()
        //起始时间
        startDate[2018, 0] = 1
        //结束时间
        endDate[todayDate[Calendar.YEAR], todayDate[Calendar.MONTH]] =
            todayDate[Calendar.DATE]
        // Takes the end time in epoch seconds, so the millisecond value is divided by 1000.
        val years = DateUtils.getYearList(2018,Calendar.getInstance().timeInMillis / 1000)
        // Reversed so the last entry from getYearList appears first on the wheel.
        Collections.reverse(years)
        options1Items.addAll(years)
        val sex_wheel: WheelView = findViewById(R.id.sex_wheel)
        sex_wheel.setCyclic(false)
        sex_wheel.adapter = ArrayWheelAdapter(options1Items)
        sex_wheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                if (options1Items[index] !== "") {
                    yearReq = options1Items[index]
                }
            }

        })


        val quxiao: View = findViewById(R.id.quxiao)
        quxiao.clickDelay {
            dismiss()
        }
        val queren: View = findViewById(R.id.queren)
        queren.clickDelay {
            println("~~~~~~~~~~~~~~~~~~~~~`")
            println(yearReq)
            println("~~~~~~~~~~~~~~~~~~~~~`")
            // The label "近一年" is sent as "1" and any other label is sent unchanged, for example
            // "2020" stays "2020"; nothing is sent unless isOrNull accepts yearReq.
            if (yearReq.isOrNull()) {
                if (yearReq == "近一年"){
                    sureOnYearListener("1")
                }else{
                    sureOnYearListener(yearReq)
                }
            }
            // Dismisses whether or not the callback ran.
            dismiss()

        }

    }


}
