/*
 * Replaces the locally stored orders with a given list on the default Realm. A first transaction
 * wipes every DBOrder. A second transaction then creates one DBOrder per order, plus a
 * DBOrderedProduct and a DBMetKeyValue per product. Because the two transactions commit
 * separately, a failure in the second leaves the order table empty rather than restoring the old
 * rows.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.realm.DBMetKeyValue
import com.app.retail360retailer.ui.ecommerce.realm.DBOrder
import com.app.retail360retailer.ui.ecommerce.realm.DBOrderedProduct
import io.realm.Realm
import io.realm.RealmList

class SaveOrdersIntoDb(private val orders: List<OrderList.Order>) {

    /**
     * Opens its own Realm instance and closes it before returning, so the caller never holds this
     * instance.
     */
    operator fun invoke() {
        val realm = Realm.getDefaultInstance()
        // Clearing commits on its own before any insert, so old and new orders never mix. An empty
        // list simply leaves the table empty.
        realm.executeTransaction(ClearOrdersTransaction)
        realm.executeTransaction { r: Realm ->
            orders.forEach {
                val order = r.createObject(DBOrder::class.java)
                // Gathers this order's products so they can be handed to the order after the inner
                // loop. An order with no products gets an empty list.
                val products: RealmList<DBOrderedProduct> = RealmList()
                it.products.forEach { t ->
                    val product = r.createObject(DBOrderedProduct::class.java)
                    // Each product gets its own DBMetKeyValue. When the source met_key_value is
                    // null, color, ram and storage are passed as null.
                    val metKeyValue = r.createObject(DBMetKeyValue::class.java)
                    metKeyValue.copy(
                        color = t.met_key_value?.color,
                        ram = t.met_key_value?.ram,
                        storage = t.met_key_value?.storage
                    )
                    product.copy(
                        actual_price = t.actual_price,
                        after_discounted_price = t.after_discounted_price,
                        discount = t.discount,
                        mapping_id = t.mapping_id,
                        meta_key_text = t.meta_key_text,
                        out_price = t.out_price,
                        product_id = t.product_id,
                        product_image = t.product_image,
                        product_meta_code = t.product_meta_code,
                        product_meta_id = t.product_meta_id,
                        product_name = t.product_name,
                        qty = t.qty,
                        met_key_value = metKeyValue
                    )
                    products.add(product)
                }

                // The order's fields are passed only after the inner loop, so the products list is
                // already complete.
                order.copy(
                    address_line_1 = it.address_line_1,
                    address_line_2 = it.address_line_2,
                    amount = it.amount,
                    city = it.city,
                    country = it.country,
                    coupon_code = it.coupon_code,
                    first_name = it.first_name,
                    invoice_url = it.invoice_url,
                    last_name = it.last_name,
                    last_update_ts = it.last_update_ts,
                    phoneno = it.phoneno,
                    pincode = it.pincode,
                    state = it.state,
                    status = it.status,
                    transaction_id = it.transaction_id,
                    products = products
                )
            }
        }
        // Runs only if both transactions returned normally.
        realm.close()
    }
}
