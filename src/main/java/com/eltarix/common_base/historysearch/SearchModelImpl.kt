/*
 * Implements SearchModel by forwarding save, remove, clear and history reads to an
 * SpHistoryStorage obtained once at construction from the context, history limit and key. search
 * does not touch storage. It passes the value straight back to the listener.
 */
package com.eltarix.common_base.historysearch

import android.content.Context

class SearchModelImpl(
    context: Context,
    historyMax: Int,
    SEARCH_HISTORY: String
) : SearchModel {
    private var mHistoryStorage: BaseHistoryStorage? = null

    init {
        mHistoryStorage = SpHistoryStorage.getInstance(context, historyMax, SEARCH_HISTORY)
    }

    override fun save(value: String) {
        mHistoryStorage?.let {
            mHistoryStorage!!.save(value)
        }
    }

    override fun search(value: String, onSearchListener: OnSearchListener) {
        onSearchListener.searchSuccess(value)
    }

    override fun remove(key: String) {
        mHistoryStorage?.let {
            mHistoryStorage!!.remove(key)
        }
    }

    override fun clear() {
        mHistoryStorage?.let {
            mHistoryStorage!!.clear()
        }
    }

    override fun sortHistory(onSearchListener: OnSearchListener) {
        var searchResults = mHistoryStorage?.sortHistory()
        if (null == searchResults) {
            // When storage is null, the listener is never called and a NullPointerException is
            // thrown instead.
            throw NullPointerException()
        } else {
            onSearchListener.onSortSuccess(searchResults)
        }
    }
}
