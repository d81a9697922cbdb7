/*
 * Sets up app-wide services when the process starts. It initialises Realm and gives it a named
 * default configuration, starts the LanviZa library, and creates and initialises the Zoho Desk
 * portal SDK, keeping that instance in a static field.
 */
package com.app.retail360retailer.base

import com.lanviza.LanviZa
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import io.realm.Realm
import io.realm.RealmConfiguration

class RetailerApplication: BaseApplication() {

    companion object {
        var apiProvider: ZohoDeskPortalSDK? = null
    }

    override fun onCreate() {
        super.onCreate()

        Realm.init(applicationContext)
        LanviZa.begin(this, "YOUR_LANVIZA_APP_TOKEN")
        // A schema change with no migration deletes the stored Realm data instead of failing.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder()
            .name("dashboard_realm.realm").deleteRealmIfMigrationNeeded().build())


        ZohoDeskPortalSDK.Logger.enableLogs()
        apiProvider = ZohoDeskPortalSDK.getInstance(applicationContext)

        apiProvider?.initDesk(0L,"YOUR_ZOHO_DESK_APP_ID", ZohoDeskPortalSDK.DataCenter.US)
    }
}
