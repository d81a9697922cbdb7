/*
 * Realm-stored snapshot of five customer dashboard counters, each defaulting to zero so Realm can
 * build an empty instance.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBCustomerDashboard  (
    var registration: Int = 0,
    var sendnotification: Int = 0,
    var uniquevisitor: Int = 0,
    var repeatedvisitor: Int = 0,
    var unregisteredvisitor: Int = 0
): RealmObject(){


    /**
     * Overwrites all five counters in place and returns nothing; a managed instance must be
     * changed inside a write transaction.
     */
    fun copy(
             registration: Int,
             sendnotification: Int,
             uniquevisitor: Int,
             repeatedvisitor: Int,
             unregisteredvisitor: Int
    ){
        this.registration = registration
        this.sendnotification = sendnotification
        this.uniquevisitor = uniquevisitor
        this.repeatedvisitor = repeatedvisitor
        this.unregisteredvisitor = unregisteredvisitor
    }
}
