/*
 * Makes the time list visible again once the picker closes, undoing the hide that happens before
 * the picker is shown.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.listener.OnDismissListener

internal class CheckTimeDismissListener
constructor(private val timeRecycle: RecyclerView) : OnDismissListener {

    override fun onDismiss(o: Any?) {
        timeRecycle.visibility = View.VISIBLE
    }
}
