/*
 * Stores one catalog record as a Realm object with a default for every field, so Realm can create
 * it without arguments; copy then updates the same instance in place.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

/*
Catalog Entity
Catalog_id
Name
organisationId
last_updated_id
last_updated_ts
productCount
isHomeSection
*/

open class DBCatalog(
    var catalogId: String = "",
    var catalogName: String = "",
    var organisationId: Int = 0,
    var lastUpdateId:Int = 0,
    var lastUpdateTs: String = "",
    var productCount :Int = 0,
    var isHomeSection:Int = 0, // 0 default - is not, 1 - yes
    var catalog_category:String? ="",
    var status :Int = 0,
    var sequence:Int =0,
    var pdf_web_link: String? = null

) : RealmObject(){
    /**
     * Overwrites ten of the eleven fields in place; pdf_web_link is not a parameter, so it keeps
     * whatever value it already held.
     */
    fun copy(
        catalogId: String,
        catalogName: String,
        organisationId: Int,
        lastUpdateId: Int,
        lastUpdateTs: String,
        productCount:Int,
        isHomeSection:Int,
        catalog_category:String?,
        status:Int,
        sequence:Int){
        this.catalogId = catalogId
        this.catalogName = catalogName
        this.organisationId = organisationId
        this.lastUpdateId = lastUpdateId
        this.lastUpdateTs = lastUpdateTs
        this.productCount = productCount
        this.isHomeSection = isHomeSection
        this.catalog_category =catalog_category
        this.status = status
        this.sequence = sequence

    }
}
