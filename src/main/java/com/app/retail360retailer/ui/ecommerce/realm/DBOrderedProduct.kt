/*
 * Stores one ordered product line as a Realm object, holding prices, discount, quantity, product
 * and variant identifiers, and an optional met_key_value. The no-argument constructor fills every
 * field with zero, empty-string or null defaults. copy overwrites all fields of an existing
 * instance in place.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBOrderedProduct (
    var actual_price: Int,
    var after_discounted_price: Float,
    var discount: Int,
    var mapping_id: Int,
    var meta_key_text: String,
    var out_price: Int,
    var product_id: Int,
    var product_image: String,
    var product_meta_code: String,
    var product_meta_id: Int,
    var product_name: String,
    var qty: Int,
    var met_key_value: DBMetKeyValue?) : RealmObject() {

        /**
         * Realm builds model objects through a no-argument constructor. met_key_value is the only
         * field that starts as null.
         */
        constructor():this(actual_price = 0,
            after_discounted_price = 0.0f,
            discount = 0,
            mapping_id = 0,
            meta_key_text = "",
            out_price = 0,
            product_id = 0,
            product_image = "",
            product_meta_code = "",
            product_meta_id = 0,
            product_name = "",
            qty = 0,
            met_key_value = null
        )

        /**
         * Unlike a data class copy, this changes the receiver and returns nothing, so on a managed
         * object it must run inside a Realm write transaction. met_key_value is non-null here, so
         * this method cannot clear that field.
         */
        fun copy(
            actual_price: Int,
            after_discounted_price: Float,
            discount: Int,
            mapping_id: Int,
            meta_key_text: String,
            out_price: Int,
            product_id: Int,
            product_image: String,
            product_meta_code: String,
            product_meta_id: Int,
            product_name: String,
            qty: Int,
            met_key_value: DBMetKeyValue) {
            this.actual_price = actual_price
            this.after_discounted_price = after_discounted_price
            this.discount = discount
            this.mapping_id = mapping_id
            this.meta_key_text= meta_key_text
            this.out_price = out_price
            this.product_id = product_id
            this.product_image = product_image
            this.product_meta_code = product_meta_code
            this.product_meta_id = product_meta_id
            this.product_name = product_name
            this.qty = qty
            this.met_key_value = met_key_value
        }
}
