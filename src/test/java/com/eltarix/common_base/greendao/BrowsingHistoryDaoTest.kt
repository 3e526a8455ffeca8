/*
 * Round-trips TenderMesBean rows through MyGreenDao's tender DAO on a database named dao_test: it
 * inserts two rows, reads them back and deletes one, then reopens the database and checks that
 * only the other remains.
 */
package com.eltarix.common_base.greendao

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowsingHistoryDaoTest {

    private fun row(contentId: String, title: String) = TenderMesBean().apply {
        this.contentId = contentId
        this.title = title
        t_date = System.currentTimeMillis()
        infoType = "1"
    }

    @Test
    fun rowsAreWrittenReadBackAndDeleted() {
        val dao = MyGreenDao.getTenderDao()
        dao.creatGrenndao("dao_test")
        // Empties the table first so rows left by an earlier run don't change what is read back.
        dao.deletAll()
        dao.getinsert(row("t1", "Road works"))
        dao.getinsert(row("t2", "School roof"))

        val rows = dao.getquestAll()
        // Sorted by contentId because the order rows come back in is not part of what is checked.
        assertEquals(listOf("Road works", "School roof"), rows.sortedBy { it.contentId }.map { it.title })
        dao.getdelet(rows.single { it.contentId == "t1" })

        // A second session on the same database file sees the same rows.
        dao.creatGrenndao("dao_test")
        assertEquals(listOf("t2"), dao.getquestAll().map { it.contentId })
    }
}
