/*
 * Model contract for search history: it saves, removes and clears keywords and delivers searches
 * and history through an OnSearchListener.
 */
package com.eltarix.common_base.historysearch

interface SearchModel {
    /**
     * 保存搜索关键字
     */
    fun save(value: String)

    /**
     * 搜索
     */
    fun search(value: String, onSearchListener: OnSearchListener)

    /**
     * 删除搜索关键字
     */
    fun remove(key: String)

    /**
     * 删除所有搜索关键字
     */
    fun clear()

    /**
     * 获取搜索历史记录，记录具体最新搜索时间
     */
    fun sortHistory(onSearchListener: OnSearchListener)
}
