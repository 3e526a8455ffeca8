/*
 * Sits between a search screen and the stored history. Calls from the view go to a SearchModelImpl
 * capped at HISTORY_MAX entries, and the model's OnSearchListener callbacks come back here and are
 * passed on to the view.
 */
package com.eltarix.common_base.historysearch

import android.content.Context

import com.eltarix.common_base.bean.SearchHistoryModel

import java.util.ArrayList

/**
 * Keeps the search history of one screen, stored on the device under historyKey. A search saves
 * the keyword and hands it back through SearchView.searchSuccess; sortHistory delivers the stored
 * keywords, newest first, through SearchView.showHistories.
 */
class SearchPresenterImpl(
    private val searchView: SearchView,
    context: Context,
    historyKey: String
) : SearchPresenter, OnSearchListener {

    private val searchModel: SearchModel = SearchModelImpl(context, HISTORY_MAX, historyKey)

    override fun search(value: String) {
        // The keyword is saved first, before search reports back through this listener.
        searchModel.save(value)
        searchModel.search(value, this)
    }

    /**
     * remove and clear change only the storage; the view sees the change after the next
     * sortHistory.
     */
    override fun remove(key: String) {
        searchModel.remove(key)
    }

    override fun clear() {
        searchModel.clear()
    }

    override fun sortHistory() {
        searchModel.sortHistory(this)
    }

    override fun searchSuccess(value: String) {
        searchView.searchSuccess(value)
    }

    override fun onSortSuccess(results: ArrayList<SearchHistoryModel>) {
        searchView.showHistories(results)
    }

    companion object {
        //最多保存的搜索记录条数
        private const val HISTORY_MAX = 10
    }
}
