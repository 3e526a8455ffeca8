/*
 * Runs as a zero-argument action. It hides the time list and opens the custom time picker through
 * TabMessage.showCheckTime, passing the preset index that is selected at that moment.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltarix.common_base.bean.TimeData
import com.eltarix.common_base.ui.adapter.TimeAdapter
import kotlin.jvm.internal.Ref

internal class SearchTimeHideAction
constructor(private val timeRecycle: RecyclerView, private val mContext: Context, private val param: OnTabSureCallBack, private val timeList: List<TimeData>, private val oldPosition: Ref.ObjectRef<Int?>, private val timeAdapter: TimeAdapter,private val checkDataTime: TextView?) : Function0<Unit> {

    override fun invoke() {
        timeRecycle.visibility = View.GONE
        // oldPosition.element is read when invoke runs, not when the action is built, so picks
        // made in between are passed on.
        TabMessage.showCheckTime(mContext, timeRecycle, param, timeList, oldPosition.element, timeAdapter,checkDataTime)
    }
}
