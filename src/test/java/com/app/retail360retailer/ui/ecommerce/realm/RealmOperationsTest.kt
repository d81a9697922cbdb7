/*
 * Checks the Realm cache through RealmOperations for categories, cities and order statuses, each
 * with the same save, read, save again and read pattern. setUp points Realm at the default
 * configuration before each test, and savedThenReplaced runs the suspend save and read functions
 * in order inside runBlocking.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import com.app.retail360retailer.ui.ecommerce.order.data.GetCities.City
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList.OrderStatus
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse.Category
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local cache (Realm) through RealmOperations: what is saved reads back; a new save replaces the old. */
@RunWith(RobolectricTestRunner::class)
class RealmOperationsTest {
    @Before
    fun setUp() {
        // as RetailerApplication.onCreate does
        Realm.init(RuntimeEnvironment.getApplication())
        // The default configuration gets the name the code under test uses;
        // deleteRealmIfMigrationNeeded drops the file instead of failing when the schema changes.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder()
            .name("dashboard_realm.realm").deleteRealmIfMigrationNeeded().build())
    }

    /**
     * assertEquals compares the lists in order, element by element. The second list is shorter
     * than the first, so a save that kept the earlier rows would leave extra elements and fail the
     * second check.
     */
    private fun <T> savedThenReplaced(
        first: List<T>, second: List<T>, save: suspend (List<T>) -> Unit, read: suspend () -> List<T>
    ) = runBlocking {
        save(first)
        assertEquals(first, read())
        save(second)
        assertEquals(second, read())
    }

    @Test
    fun categories() = savedThenReplaced(
        listOf(Category(1, "Phones", "", "phones.png", 12, 30, 1), Category(2, "Laptops", "", "laptops.png", 4, 9, 0)),
        listOf(Category(3, "Tablets", "", "tablets.png", 2, 5, 1)),
        { RealmOperations.saveCategoryInDB(it) }, { RealmOperations.showInitialCategory() })

    @Test
    fun cities() = savedThenReplaced(
        listOf(City(11, "Main Street Store", "Pune", "pune.png", 1), City(12, "Partner", "Nashik", "", 0)),
        listOf(City(13, "Mall Store", "Mumbai", "mumbai.png", 1)),
        { RealmOperations.saveCities(it) }, { RealmOperations.getCities() })

    @Test
    fun orderStatuses() = savedThenReplaced(
        listOf(OrderStatus(1, "Ordered", 5), OrderStatus(2, "Shipped", 3), OrderStatus(3, "Completed", 8)),
        listOf(OrderStatus(4, "Cancelled", 1)),
        { RealmOperations.saveOrderStatusInDB(ArrayList(it)) }, { RealmOperations.getLocalOrderStatus() })
}
