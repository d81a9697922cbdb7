/*
 * Exercises the Room singleton and three DAOs through the same calls the screens make. Brands are
 * upserted by id, brands per category are replaced per category key, and a category save replaces
 * the whole stored list.
 */
package com.app.retail360retailer.db

import com.app.retail360retailer.base.BaseApplication
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList.Brand
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList.BrandWithCategory
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Room database through the DAOs, called as CustomerDashboardActivity, CustomerFilterDialog and
 * AddOfferForMultipleProductActivity call them (on Dispatchers.IO: Room refuses the main thread).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppDatabaseTest {
    /**
     * Runs a DAO call on Dispatchers.IO and blocks the test until it returns, handing back its
     * result.
     */
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun brands() {
        // BaseApplication's db, AppDatabase.instance and getInstance must be one object, because
        // the test mixes all three.
        assertSame(BaseApplication.get().db, AppDatabase.getInstance())
        assertSame(AppDatabase.instance, AppDatabase.getInstance())
        // The brand table starts empty, so the counts below are exactly what this test inserts.
        assertEquals(0, io { AppDatabase.getInstance().brandDao().getBrandCount() })

        val samsung = Brand(1, "Samsung", "samsung.png", 9, 12)
        val apple = Brand(2, "Apple", "apple.png", 9, null)
        io { AppDatabase.getInstance().brandDao().insertAll(listOf(samsung, apple)) }
        assertEquals(2, io { AppDatabase.getInstance().brandDao().getBrandCount() })
        assertEquals(listOf(samsung, apple), io { AppDatabase.instance.brandDao().getBrands() })

        // the same id again replaces the row
        val renamed = samsung.copy(brandName = "Samsung India", product_count = 15)
        io { AppDatabase.getInstance().brandDao().insertAll(listOf(renamed)) }
        // The count stays 2 after saving id 1 again, because the renamed row takes that row's
        // place instead of adding a third.
        assertEquals(2, io { AppDatabase.getInstance().brandDao().getBrandCount() })
        // The renamed row keeps the first position, ahead of Apple.
        assertEquals(listOf(renamed, apple), io { AppDatabase.instance.brandDao().getBrands() })

        // the customer filter's rows: id and name
        assertEquals(listOf(1 to "Samsung India", 2 to "Apple"),
            io { BaseApplication.get().db.getBrandList().map { it.meta_key_value_id to it.meta_key_value_name } })
    }

    @Test
    fun brandsByCategory() {
        val dao = AppDatabase.instance.brandWithCategoryDao()
        val phones = listOf(BrandWithCategory(1, "Samsung", "s.png", 4), BrandWithCategory(2, "Apple", "a.png", 3))
        val laptops = listOf(BrandWithCategory(3, "Dell", "d.png", 2))
        // Category keys are saved as strings but read back as Int, so "7" and 7 must reach the
        // same rows.
        io { dao.insertBrands("7", phones) }
        io { dao.insertBrands("8", laptops) }
        assertEquals(phones, io { dao.getBrandsByCategory(7) })
        assertEquals(laptops, io { dao.getBrandsByCategory(8) })
        // A category that was never saved gives an empty list, not null.
        assertEquals(emptyList<BrandWithCategory>(), io { dao.getBrandsByCategory(9) })

        // a new save for category 7 replaces its brands and leaves category 8's
        val newPhones = listOf(BrandWithCategory(5, "OnePlus", "o.png", 1))
        io { dao.insertBrands("7", newPhones) }
        assertEquals(newPhones, io { dao.getBrandsByCategory(7) })
        assertEquals(laptops, io { dao.getBrandsByCategory(8) })
    }

    @Test
    fun categories() {
        // saved as RealmOperations.saveCategoryInDB saves them: a new list replaces the stored one
        val dao = AppDatabase.instance.categoryDao()
        // The fields left out fall to the constructor's defaults; this first save exists only to
        // be replaced.
        io { dao.insertCategories(listOf(Category(4, "Laptops", "", "", 2, 2))) }
        val phones = Category(3, "Phones", "2020-05-01", "phones.png", 12, 30, 1, 2, 10)
        io { dao.insertCategories(listOf(phones)) }
        // Only Phones is left, so Laptops from the earlier save is gone.
        assertEquals(listOf(phones), io { dao.getCategories() })
    }
}
