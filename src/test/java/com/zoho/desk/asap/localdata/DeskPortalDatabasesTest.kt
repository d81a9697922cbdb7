/*
 * Builds the help portal's knowledge-base and community databases in memory under Robolectric and
 * checks that rows written through their DAOs come back with the same fields, and that filtered
 * queries and deletes see those writes. Each test opens its own in-memory database, so no rows
 * carry over from one test to another. Every DAO call goes through io, which waits for it to
 * finish before the next assertion reads the database.
 */
package com.zoho.desk.asap.localdata

import org.robolectric.RuntimeEnvironment
import com.app.retail360retailer.base.BaseApplication
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The help portal's in-memory databases (stand-ins) with the tree's committed DAO _Impl classes:
 * what one call stores, the next reads back, in the columns the _Impl classes bind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DeskPortalDatabasesTest {
    /**
     * Runs block on Dispatchers.IO and blocks the test thread with runBlocking until it returns,
     * so each DAO call completes before the next line runs.
     */
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun kbCategoriesAreStoredByParentAndLocale() {
        val db = DeskKBDatabase.getInMemoryDatabaseDeskKBDatabase(RuntimeEnvironment.getApplication())
        val root = KBCategoryEntitiy().apply { id = "1"; parentCategoryId = "-1"; name = "Phones"; locale = "en"; position = 2 }
        // The child names category 1 as its parent, which is what getParentCategId("2") must
        // return below.
        val child = KBCategoryEntitiy().apply { id = "2"; parentCategoryId = "1"; rootCategId = "1"; name = "Screens"; locale = "en"; position = 1 }
        io { db.deskKBDAO().insertKBCategories(arrayListOf(root, child)) }

        val all = io { db.deskKBDAO().getAllKBCategories() }
        assertEquals(setOf("Phones", "Screens"), all.map { it.name }.toSet())
        assertTrue(all.all { it.rowId > 0 })                              // ids assigned by SQLite
        assertEquals("1", io { db.deskKBDAO().getParentCategId("2") })
        // The next line expects deleteKBCategories to leave no row at all, so the delete has to
        // take both categories, whatever their parent.
        io { db.deskKBDAO().deleteKBCategories() }
        assertTrue(io { db.deskKBDAO().getAllKBCategories() }.isEmpty())
    }

    @Test
    fun communityCategoriesKeepTheirFlags() {
        val db = DeskCommunityDatabase.getInMemoryDatabase(RuntimeEnvironment.getApplication())
        val category = CommunityCategoryEntity().apply {
            id = "10"; parentCategoryId = "5"; name = "Offers"; postCount = 3; isFollowing = true; isLocked = false
        }
        io { db.deskCommunityCategoryDAO().insertCommunityCategory(category) }

        val stored = io { db.deskCommunityCategoryDAO().getCommunityCategory("10") }
        assertEquals("Offers", stored.name)
        assertEquals(3, stored.postCount)
        assertTrue(stored.isFollowing)
        // Only category 10 is stored, and it is followed, so the followed-ids query must return
        // exactly that one id.
        assertEquals(listOf("10"), io { db.deskCommunityCategoryDAO().getFollowingCommunityCategories() })
    }
}
