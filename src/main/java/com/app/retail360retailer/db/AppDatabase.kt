/*
 * Declares the three tables and their DAOs, and sends every caller to the one database the
 * application object builds. getInstance and instance both end in BaseApplication.db, so whichever
 * is called first triggers the build and later calls get the same object. getBrandList is a
 * shortcut that passes straight through to the brand DAO.
 */
package com.app.retail360retailer.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.app.retail360retailer.base.BaseApplication

/**
 * The app's Room database (file [NAME]). No annotation processor runs in this build, so
 * AppDatabase_Impl and the *Dao_Impl classes beside it are the hand-written form of what Room
 * 2.2.5 would generate; Room.databaseBuilder finds AppDatabase_Impl by name.
 *
 * One instance per application: BaseApplication.db builds it; `AppDatabase.getInstance()` and
 * `AppDatabase.instance` (the callers' two spellings) return that one.
 */
@Database(
    entities = [BrandEntity::class, CategoryEntity::class, BrandWithCategoryEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun brandDao(): BrandDao
    abstract fun categoryDao(): CategoryDao
    abstract fun brandWithCategoryDao(): BrandWithCategoryDao

    /** Stored brands with their id and name (CustomerFilterDialog.getBrandFromLocal). */
    fun getBrandList(): List<BrandEntity> = brandDao().getBrandList()

    companion object {
        const val NAME = "retail360retailer.db"

        fun getInstance(): AppDatabase = BaseApplication.get().db

        val instance: AppDatabase
            // Without JvmName this getter's JVM name would be getInstance(), the same signature as
            // the function above; with it, Java callers reach it as instance().
            @JvmName("instance") get() = getInstance()
    }
}
