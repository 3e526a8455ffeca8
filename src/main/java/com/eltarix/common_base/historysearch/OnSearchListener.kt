/*
 * Callback through which the search model hands back a submitted keyword and the history list.
 */
package com.eltarix.common_base.historysearch

import com.eltarix.common_base.bean.SearchHistoryModel

import java.util.ArrayList

interface OnSearchListener {
    /**
     * 搜索回调
     */
    fun searchSuccess(value: String)

    /**
     * 搜索历史记录
     */
    fun onSortSuccess(results: ArrayList<SearchHistoryModel>)
}
