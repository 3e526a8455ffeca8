package com.eltarix.common_base.historysearch

/**
 * Presenter actions driven by the view; results return through SearchView.
 */
interface SearchPresenter {
    fun search(value: String)

    fun remove(key: String)

    fun clear()

    // Same as clear(); SearchActivity calls it by this name.
    fun deleteAll() = clear()

    fun sortHistory()
}
