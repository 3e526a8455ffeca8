/*
 * Receives the industry type data from an HTTP call and parses it with Gson into the shared
 * XmTypesBean holder. It then marks the first category as selected and loads the categories into
 * one adapter and that category's children into the other. Parse failures are logged and dropped,
 * and errors get no handling.
 */
package com.eltarix.common_base.ui.tabcheck

import android.util.Log
import com.google.gson.Gson
import com.eltarix.common_base.bean.XmTypesBean
import com.eltarix.common_base.retrofit.HttpCallBack
import com.eltarix.common_base.ui.adapter.ProTypeAfuterAdapter
import com.eltarix.common_base.ui.adapter.ProTypeBeforAdapter
import kotlin.jvm.internal.Ref

/**
 * 项目行业数据结果回调
 *
 */
class TypeDataCallBack(private val addBean: Ref.ObjectRef<XmTypesBean?>,
                       private val beforAdapter: ProTypeBeforAdapter,
                       private val afuterDataAdapter: ProTypeAfuterAdapter): HttpCallBack {
    override fun getSuccess(data: Any) {
        try {
            addBean.element = Gson().fromJson(data.toString(),
                    XmTypesBean::class.java)

            // Gson returns null for empty input, which fails this check and leaves the adapters
            // untouched.
            if (addBean.element is XmTypesBean){
                // An empty data list throws here; the catch below swallows it after addBean has
                // already been set.
                addBean.element!!.data[0].isCheck = true

                beforAdapter.setNewData(addBean.element!!.data)
                afuterDataAdapter.setNewData(addBean.element!!.data[0].children)
            }
        }catch (e: Exception){
            Log.e("TAG","解析失败")
        }
    }

    override fun getError(error: String?) {

    }
}
