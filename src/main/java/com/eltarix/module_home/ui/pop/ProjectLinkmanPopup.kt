/*
 * Shows a list of OwnerData in a bottom sheet and turns a tapped row into a two-entry map passed
 * to whatever callback was set. The list is handed to the adapter in onCreate, and clicks index
 * that same list by position, so both must stay the same list.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.bean.OwnerData
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.ProjectLinkeditemAdapter

import java.util.HashMap

/**
 * Bottom sheet listing the project's contacts; tapping a row hands its "mobile" and "phone" to
 * the setOnPhoneCall callback.
 */
class ProjectLinkmanPopup(context: Context, var linkmanList: List<OwnerData>) : BottomPopupView(context) {

    //点击联系人的回调
    var phoneCall: (HashMap<String, Any>) -> Unit = {}
    val projectLinkeditemAdapter = ProjectLinkeditemAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_project_linkman_view
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.project_linked_recycle).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.project_linked_recycle).adapter = projectLinkeditemAdapter
        projectLinkeditemAdapter.setNewData(linkmanList)
        // phoneCall is read at click time, so setOnPhoneCall may be called before or after the
        // popup is shown; until then, a tap runs the empty default lambda.
        projectLinkeditemAdapter.setOnItemClickListener { _, _, position ->
            val item = linkmanList[position]
            // A tap on row 2 sends linkmanList[2]'s mobile and phone under the keys mobile and
            // phone.
            phoneCall.invoke(hashMapOf<String, Any>("mobile" to item.mobile, "phone" to item.phone))
        }
        findViewById<ImageView>(R.id.close_project_linked).clickDelay {
            dismiss()
        }
    }

    fun setOnPhoneCall(t: (HashMap<String, Any>) -> Unit) {
        this.phoneCall = t
    }
}
