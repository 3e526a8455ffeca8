/*
 * Wires the custom layout of a year-picking TimePickerView: the cancel view closes the picker, the
 * finish view commits the picked value and then closes it, and the title text is set. The picker
 * comes from a shared reference that is read only when a view is clicked.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.eltarix.common_base.R
import com.eltarix.common_base.util.clickDelay
import kotlin.jvm.internal.Ref

internal class CheckTimeCustomLayoutListener
/**
 * The picker is read through the reference at click time, so it may be assigned after this
 * listener is built. While it is null, clicks do nothing.
 */
constructor(private val startDataPv: Ref.ObjectRef<TimePickerView?>) : CustomListener {

    override fun customLayout(v: View) {
        val cancel = v.findViewById<View>(R.id.iv_cancel)
        cancel.clickDelay {
            startDataPv.element?.dismiss()
        }
        val finish = v.findViewById<View>(R.id.tv_finish)
        finish.clickDelay {
            // returnData must come before dismiss so the selection is delivered while the picker
            // is still open.
            startDataPv.element?.returnData()
            startDataPv.element?.dismiss()
        }
        val picker_title = v.findViewById<TextView>(R.id.picker_title)
        picker_title.text = "选择年份"
    }
}
