/*
 * Storage contract for search history: it provides a store key, saves keywords, removes one or
 * all, and returns history with latest search times.
 */
package com.eltarix.common_base.historysearch

import com.eltarix.common_base.bean.SearchHistoryModel

import java.util.ArrayList

abstract class BaseHistoryStorage {
    abstract fun generateKey(): String

    /**
     * 保存搜索关键字
     */
    abstract fun save(value: String)

    /**
     * 删除搜索关键字
     */
    abstract fun remove(key: String)

    /**
     * 删除所有搜索关键字
     */
    abstract fun clear()

    /**
     * 获取搜索历史记录，记录具体最新搜索时间
     */
    abstract fun sortHistory(): ArrayList<SearchHistoryModel>

}
