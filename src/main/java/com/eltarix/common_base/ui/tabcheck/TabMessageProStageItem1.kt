/*
 * Receives the project stage response. The data's string form is parsed with Gson into
 * ProjectTypeBean and stored in the shared stageBean holder that the select-all click reads, and
 * its data list is given to the adapter. Parse failures are only logged, and getError does
 * nothing.
 */
package com.eltarix.common_base.ui.tabcheck

import android.util.Log
import com.google.gson.Gson
import com.eltarix.common_base.bean.ProjectTypeBean
import com.eltarix.common_base.retrofit.HttpCallBack
import com.eltarix.common_base.ui.adapter.ProStageAdapter
import kotlin.jvm.internal.Ref

class TabMessageProStageItem1(
    private val stageBean: Ref.ObjectRef<ProjectTypeBean?>,
    private val proStageAdapter: ProStageAdapter
) : HttpCallBack {
    override fun getSuccess(data: Any) {
        try {
            stageBean.element = Gson().fromJson(data.toString(), ProjectTypeBean::class.java)
            // The type check also skips a null result, which Gson returns for empty input, so the
            // adapter keeps its current data.
            if (stageBean.element is ProjectTypeBean) {
                proStageAdapter.setNewData(stageBean.element!!.data)
            }
        } catch (e: Exception) {
            Log.e("Error", e.toString())
        }
    }

    override fun getError(error: String?) {
    }
}
