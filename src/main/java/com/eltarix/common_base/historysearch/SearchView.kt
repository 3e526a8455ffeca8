/*
 * View callbacks that show a submitted search keyword and the stored history list.
 */
package com.eltarix.common_base.historysearch

import com.eltarix.common_base.bean.SearchHistoryModel

import java.util.ArrayList

interface SearchView {
    fun searchSuccess(value: String)

    fun showHistories(results: ArrayList<SearchHistoryModel>)
}
