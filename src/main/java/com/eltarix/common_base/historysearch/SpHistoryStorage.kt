/*
 * Keyword history kept per key in SharedPreferences and shared by all callers through getInstance.
 * save removes duplicates, stores the keyword under a fresh time key and then trims the oldest
 * entries, and sortHistory reads every entry back ordered by key.
 */
package com.eltarix.common_base.historysearch

import android.content.Context
import android.content.SharedPreferences

import com.eltarix.common_base.bean.SearchHistoryModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Search history kept in SharedPreferences, one preferences file per history key
 * ("search_history_<key>"). Each keyword is stored under the time it was last searched
 * (yyyyMMddHHmmssSSS), so that key is also the SearchHistoryModel.time and the key remove() takes.
 * At most historyMax keywords are kept; the oldest ones are dropped first.
 */
class SpHistoryStorage private constructor(
    context: Context,
    private val historyMax: Int,
    historyKey: String
) : BaseHistoryStorage() {

    /**
     * The application context is kept because instances live in a static map for the life of the
     * process.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("search_history_$historyKey", Context.MODE_PRIVATE)

    override fun generateKey(): String {
        // The fixed 17-digit pattern makes string order match time order, which sortHistory relies
        // on. Locale.CHINA keeps the digits ASCII so that toLong() below can parse them.
        return SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(Date())
    }

    /**
     * A keyword searched again moves to the front instead of being stored twice.
     */
    @Synchronized
    override fun save(value: String) {
        val editor = preferences.edit()
        for ((key, stored) in preferences.all) {
            if (stored == value) editor.remove(key)
        }
        // Two searches within the same millisecond must not share a key.
        var key = generateKey()
        // On a clash the key is raised by one: a taken key ending in 123 becomes one ending in
        // 124, still 17 digits long and within a Long.
        while (preferences.contains(key)) key = (key.toLong() + 1).toString()
        editor.putString(key, value)
        editor.commit()
        val history = sortHistory()
        // With historyMax 10 and 11 entries after the save, index 10, which is the oldest entry,
        // is removed.
        if (history.size > historyMax) {
            val trim = preferences.edit()
            for (i in historyMax until history.size) {
                trim.remove(history[i].time)
            }
            trim.apply()
        }
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    /**
     * Newest first.
     */
    override fun sortHistory(): ArrayList<SearchHistoryModel> {
        val results = ArrayList<SearchHistoryModel>()
        for ((key, value) in preferences.all) {
            // Only String values become entries; anything else in the file is skipped.
            if (value is String) results.add(SearchHistoryModel(key, value))
        }
        results.sortByDescending { it.time }
        return results
    }

    companion object {
        private val instances = HashMap<String, SpHistoryStorage>()

        /**
         * One shared storage per history key; historyMax is taken from the first call for a key.
         */
        @Synchronized
        fun getInstance(context: Context, historyMax: Int, key: String): SpHistoryStorage {
            return instances.getOrPut(key) { SpHistoryStorage(context, historyMax, key) }
        }
    }
}
