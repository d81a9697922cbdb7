package com.app.retail360retailer.db

import androidx.room.Dao
import androidx.room.Query
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse

/** The organisation's categories (AddOfferForMultipleProductActivity.getLocalCategory). */
@Dao
interface CategoryDao {
    @Query("SELECT * FROM category")
    fun getCategories(): List<CategoryListResponse.Category>
}
