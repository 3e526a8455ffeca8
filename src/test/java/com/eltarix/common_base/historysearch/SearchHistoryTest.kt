/*
 * Checks SearchPresenterImpl's history through a fake SearchView that keeps whatever list it was
 * last shown.
 */
package com.eltarix.common_base.historysearch

import org.robolectric.RuntimeEnvironment
import com.eltarix.common_base.bean.SearchHistoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    private val shown = ArrayList<SearchHistoryModel>()
    private val view = object : SearchView {
        override fun searchSuccess(value: String) {}
        override fun showHistories(results: ArrayList<SearchHistoryModel>) {
            shown.clear()
            shown.addAll(results)
        }
    }

    @Test
    fun historyIsNewestFirstCappedWithoutRepeatsAndClearable() {
        val presenter = SearchPresenterImpl(view, RuntimeEnvironment.getApplication(), "history_test")
        // Twelve searches, then a repeat of k5. The list is newest first, k5 moves to the front
        // instead of appearing twice, and only ten entries stay, so k1 and k2 are gone.
        for (i in 1..12) presenter.search("k$i")
        presenter.search("k5")
        presenter.sortHistory()

        assertEquals(10, shown.size)
        assertEquals(listOf("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3"), shown.map { it.content })

        // Entries are removed by their time value. After k5 is removed, k12 leads.
        presenter.remove(shown[0].time)
        presenter.sortHistory()
        assertEquals("k12", shown[0].content)

        presenter.clear()
        presenter.sortHistory()
        assertTrue(shown.isEmpty())
    }
}
