/*
 * Keeps the running Application in a static field, so code without a Context can reach it and its
 * one lazily built database.
 */
package com.app.retail360retailer.base

import android.app.Application
import androidx.room.Room
import com.app.retail360retailer.db.AppDatabase

/**
 * The application base: keeps the running instance for `BaseApplication.get()` and owns the
 * Room database (`db`, built on first use). RetailerApplication, the manifest's Application,
 * extends it.
 */
open class BaseApplication : Application() {

    val db: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
    }

    override fun onCreate() {
        super.onCreate()
        // Until this line runs, get() throws, because the lateinit field is still unset.
        app = this
    }

    companion object {
        private lateinit var app: BaseApplication

        @JvmStatic
        fun get(): BaseApplication = app
    }
}
