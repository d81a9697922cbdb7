package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.realm.DBOrder
import io.realm.Realm

/**
 * Transaction block for order fetch and copy it to list
 */
class OrdersTransaction(private val orders: ArrayList<OrderList.Order>) : Realm.Transaction {
    /**
     * Copies every stored order into the caller's list inside the transaction, so managed Realm
     * objects are never read after the transaction ends.
     */
    override fun execute(realm: Realm) {
        // The query has no filter, so every stored order is appended, in the order the query
        // returns them.
        val db = realm.where(DBOrder::class.java).findAll()
        db.forEach {
            val items = ArrayList<OrderList.Order.OrderedProduct>()
            // A null product list gives an empty items list, not a skipped order.
            it.products?.forEach { dbOrderedProduct ->
                items.add(
                    OrderList.Order.OrderedProduct(
                        actual_price = dbOrderedProduct.actual_price,
                        after_discounted_price = dbOrderedProduct.after_discounted_price,
                        discount = dbOrderedProduct.discount,
                        mapping_id = dbOrderedProduct.mapping_id,
                        meta_key_text = dbOrderedProduct.meta_key_text,
                        out_price = dbOrderedProduct.out_price,
                        product_id = dbOrderedProduct.product_id,
                        product_image = dbOrderedProduct.product_image,
                        product_meta_code = dbOrderedProduct.product_meta_code,
                        product_meta_id = dbOrderedProduct.product_meta_id,
                        product_name = dbOrderedProduct.product_name,
                        qty = dbOrderedProduct.qty,
                        met_key_value = OrderList.Order.OrderedProduct.MetKeyValue(
                            dbOrderedProduct.met_key_value?.color,
                            dbOrderedProduct.met_key_value?.ram,
                            dbOrderedProduct.met_key_value?.storage
                        )
                    )
                )
            }
            // The cancel and return flags are always 0 and the fulfillment partner is always an
            // empty string, because these values are not read from the stored order.
            val item1 = OrderList.Order(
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
                products = items,
                is_transaction_cancelled = 0,
                is_cancelled = 0,
                is_returned = 0,
                fulfillment_partner = ""
            )
            // Appends only and never clears, so calling this twice on the same list duplicates
            // every order.
            orders.add(item1)
        }
    }
}
