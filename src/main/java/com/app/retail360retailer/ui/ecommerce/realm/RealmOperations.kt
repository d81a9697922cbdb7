/*
 * Caches lookup data (categories, brands per category, order statuses, colour meta values and
 * cities) in the default Realm and reads it back as the app's plain response types. Each save
 * switches to the IO dispatcher and opens its own Realm instance. It deletes the rows it replaces
 * in one transaction, creates one row per input item in a second, and then closes the instance.
 * Each read queries its table inside a transaction, copies every managed row into a new plain
 * object, closes the instance and returns the list, so callers never hold Realm-managed objects.
 * Categories are also written to AppDatabase once the Realm write is done.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList
import com.app.retail360retailer.db.AppDatabase
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities.City
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList.OrderStatus
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList.BrandWithCategory
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse.Category
import io.realm.Realm
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealmOperations {
    /**
     * Every member sits in the companion object, so callers use the class name without an
     * instance, and the members share no state apart from the default Realm that each one opens
     * and closes itself.
     */
    companion object {
        suspend fun saveCategoryInDB(categoryList: List<Category>) = withContext(Dispatchers.IO) {
            val realmInstance: Realm = Realm.getDefaultInstance()
            // Clearing first makes the table match categoryList exactly, and an empty list leaves
            // it empty. The delete commits on its own, so if the insert transaction throws, that
            // transaction is cancelled and the table stays empty instead of keeping the old rows.
            realmInstance.executeTransaction { realm: Realm ->
                realm.where(DBCategory::class.java).findAll().deleteAllFromRealm()
            }
            realmInstance.executeTransaction { realm: Realm ->
                for (category in categoryList) {
                    val obj: DBCategory = realm.createObject(DBCategory::class.java)
                    obj.category_id = category.category_id
                    obj.category_name = category.category_name
                    // A null timestamp is stored as an empty string. The other fields are copied
                    // exactly as they arrive.
                    obj.last_update_ts = category.last_update_ts ?: ""
                    obj.category_image = category.category_image
                    obj.no_of_product = category.no_of_product
                    obj.no_of_productvariant = category.no_of_productvariant
                    obj.status = category.status
                }
            }
            // The Realm instance is released before the second store is written, so no open
            // instance is held while the AppDatabase insert runs.
            realmInstance.close()
            AppDatabase.instance.categoryDao().insertCategories(categoryList) // the offers' category picker reads them there
        }

        suspend fun showInitialCategory() = withContext(Dispatchers.IO){
            val realmInstance: Realm = Realm.getDefaultInstance()
            val categoryList = arrayListOf<Category>()
            // The rows are read inside a transaction and turned into plain Category objects before
            // close(). Managed results are unusable once their Realm is closed. The list follows
            // query order, because no sort is applied.
            realmInstance.executeTransaction { realm: Realm ->
                val realmObjects: RealmResults<DBCategory> =
                    realm.where(DBCategory::class.java).findAll()
                for (categoryObj in realmObjects) {
                    categoryList.add(
                        Category(
                            categoryObj.category_id,
                            categoryObj.category_name,
                            categoryObj.last_update_ts,
                            categoryObj.category_image,
                            categoryObj.no_of_product,
                            categoryObj.no_of_productvariant,
                            categoryObj.status
                        )
                    )
                }
            }
            realmInstance.close()
            categoryList
        }

        /**
         * categoryId is a String here, but the reader below takes an Int and compares it as text.
         * Both values must use the same digits for a saved list to be found again.
         */
        suspend fun saveBrandsByCategoryInDB(
            categoryId: String, brandList: List<BrandWithCategory>
        ) = withContext(Dispatchers.IO) {
            val realmInstance: Realm = Realm.getDefaultInstance()
            // Only this category's rows are deleted, so brands cached for other categories remain
            // in place.
            realmInstance.executeTransaction { realm: Realm ->
                realm.where(DBBrandWithCategory::class.java)
                    .equalTo("category_id", categoryId).findAll().deleteAllFromRealm()
            }
            realmInstance.executeTransaction { realm: Realm ->
                for (brand in brandList) {
                    val obj: DBBrandWithCategory = realm.createObject(DBBrandWithCategory::class.java)
                    // The stored category id comes from the parameter, not from the brand, which
                    // ties every row in this batch to categoryId.
                    obj.copy(
                        categoryId,
                        brand.brand_id,
                        brand.brandName,
                        brand.image,
                        brand.noOfProducts
                    )
                }
            }
            realmInstance.close()
        }

        /**
         * This returns an ArrayList of plain BrandWithCategory objects, and it is empty when
         * nothing matches.
         */
        suspend fun getLocalBrandsByCategory(
            categoryId: Int
        ) = withContext(Dispatchers.IO) {
            val realmInstance: Realm = Realm.getDefaultInstance()
            val brandList = arrayListOf<BrandWithCategory>()
            // Every brand row is loaded and filtered in Kotlin instead of in the query.
            realmInstance.executeTransaction { realm: Realm ->
                val realmObjects: RealmResults<DBBrandWithCategory> =
                    realm.where(DBBrandWithCategory::class.java).findAll()
                for (categoryObj in realmObjects) {
                    // The Int is turned into text before comparing. For example, 12 becomes "12"
                    // and matches a stored "12" but not "012" or " 12".
                    if (categoryId.toString() == categoryObj.category_id) {
                        brandList.add(
                            BrandWithCategory(
                                categoryObj.brand_id,
                                categoryObj.brandName, categoryObj.image, categoryObj.noOfProducts
                            )
                        )
                    }
                }
            }
            realmInstance.close()
            brandList
        }

        suspend fun getLocalOrderStatus() = withContext(Dispatchers.IO) {
            val realmInstance: Realm = Realm.getDefaultInstance()
            val statusList = arrayListOf<OrderStatus>()
            // Rows are read through getter methods and rebuilt as OrderStatus objects, so the
            // returned list is independent of the closed Realm.
            realmInstance.executeTransaction { realm: Realm ->
                val realmObjects: RealmResults<DBOrderStatus> =
                    realm.where(DBOrderStatus::class.java).findAll()
                for (categoryObj in realmObjects) {
                    statusList.add(
                        OrderStatus(
                            categoryObj.getOrder_status_id(),
                            categoryObj.getOrder_status(),
                            categoryObj.getCount()
                        )
                    )
                }
            }
            realmInstance.close()
            statusList
        }

        /**
         * This takes an ArrayList, unlike the other savers that take List, and replaces every
         * stored status with the given ones.
         */
        suspend fun saveOrderStatusInDB(
            statusList: ArrayList<OrderStatus>
        ) = withContext(Dispatchers.IO) {
            val realmInstance: Realm = Realm.getDefaultInstance()
            realmInstance.executeTransaction { realm: Realm ->
                realm.where(DBOrderStatus::class.java).findAll().deleteAllFromRealm()
            }
            realmInstance.executeTransaction { realm: Realm ->
                for (statusObj in statusList) {
                    // Each status is written into a fresh managed row by passing its id, name and
                    // count to copy on that row.
                    realm.createObject(DBOrderStatus::class.java).copy(
                        statusObj.order_status_id,
                        statusObj.order_status,
                        statusObj.count
                    )
                }
            }
            realmInstance.close()
        }

        /**
         * This replaces the whole colour table. All eleven ResponseList fields are passed to copy
         * in the same order that getColorFromDB uses to rebuild them.
         */
        suspend fun saveColorInDB(colorList: List<ResponseList>) =
            withContext(Dispatchers.IO) {
                val realmInstance: Realm = Realm.getDefaultInstance()
                realmInstance.executeTransaction { realm: Realm ->
                    realm.where(DBColor::class.java).findAll().deleteAllFromRealm()
                }
                realmInstance.executeTransaction { realm: Realm ->
                    for (color in colorList) {
                        val obj: DBColor = realm.createObject(DBColor::class.java)
                        // The last argument is read from color.checked, and the reader takes it
                        // back from the row's isChecked.
                        obj.copy(
                            color.metaKeyValueId,
                            color.metaKeyId,
                            color.metaKeyValue,
                            color.image,
                            color.status,
                            color.organisationId,
                            color.lastUpdateId,
                            color.lastUpdateTs,
                            color.homeBrand,
                            color.metaKey,
                            color.checked
                        )
                    }
                }
                realmInstance.close()
            }

        /**
         * The inferred return type is ArrayList<ResponseList>. Each stored colour becomes a new
         * ResponseList built from the row's fields.
         */
        suspend fun getColorFromDB() = withContext(Dispatchers.IO) {
            val realmInstance: Realm = Realm.getDefaultInstance()
            val list = arrayListOf<ResponseList>()

            realmInstance.executeTransaction { realm: Realm ->
                var data = realm.where(DBColor::class.java).findAll()
                for (color in data) {
                    list.add(
                        ResponseList(
                            color.metaKeyValueId,
                            color.metaKeyId,
                            color.metaKeyValue,
                            color.image,
                            color.status,
                            color.organisationId,
                            color.lastUpdateId,
                            color.lastUpdateTs,
                            color.homeBrand,
                            color.metaKey,
                            color.isChecked
                        )
                    )
                }
            }
            realmInstance.close()
            list
        }

        /**
         * The result of withContext is not returned, so this function gives back Unit. Callers
         * only wait for the write to finish.
         */
        suspend fun saveCities(list: List<City>) {
            withContext(Dispatchers.IO) {
                val realmInstance = Realm.getDefaultInstance()
                realmInstance.executeTransaction { realm: Realm ->
                    realm.where(DBCity::class.java).findAll().deleteAllFromRealm()
                }
                // Each city is written into a new DBCity row with its store id, retailer name,
                // city, image and store flag. These are the five values that getCities reads back.
                realmInstance.executeTransaction { realm: Realm ->
                    for (city in list) {
                        val obj = realm.createObject(DBCity::class.java)
                        obj.copy(
                            city.retailer_store_id,
                            city.retailer_name,
                            city.city,
                            city.image,
                            city.is_retailer_store
                        )
                    }
                }
                realmInstance.close()
            }
        }

        /**
         * The return type is declared here, unlike the other readers, whose types are inferred
         * from the list they build.
         */
        suspend fun getCities(): ArrayList<City> {
            return withContext(Dispatchers.IO) {
                val list = arrayListOf<City>()
                val realmInstance = Realm.getDefaultInstance()
                // Cities come back in query order with no sort, and the list is empty when nothing
                // has been saved.
                realmInstance.executeTransaction { realm: Realm ->
                    val data = realm.where(DBCity::class.java).findAll()
                    for (city in data) {
                        list.add(
                            City(
                                city.retailer_store_id,
                                city.retailer_name,
                                city.city,
                                city.image,
                                city.is_retailer_store
                            )
                        )
                    }
                }
                realmInstance.close()
                list
            }

        }

    }
}
