/*
 * Copies every stored DBOrder and its ordered products into plain OrderList.Order objects, built
 * field by field rather than kept as managed Realm objects, and appends them to the list given to
 * the constructor. loadOrdersFromDb passes an empty list and reads it after the transaction ends.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.realm.DBOrder
import io.realm.Realm

/**
 * Transaction block for order fetch and copy it to list
 */
class OrdersTransaction(private val orders: ArrayList<OrderList.Order>) : Realm.Transaction {
    /**
     * Called by executeTransaction on the Realm it opens, this produces one entry per stored
     * order, in the order findAll returns them.
     */
    override fun execute(realm: Realm) {
        // With no conditions, findAll selects every DBOrder.
        val db = realm.where(DBOrder::class.java).findAll()
        db.forEach {
            // A new product list is made for each order; when getProducts returns null the list
            // stays empty and the order is still added.
            val items = ArrayList<OrderList.Order.OrderedProduct>()
            // A null met_key_value still yields a MetKeyValue object, with color, ram and storage
            // all null.
            it.getProducts()?.forEach { dbOrderedProduct ->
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
            // The remarks are always an empty string, because they are not read from the stored
            // order. (OrderList.Order has no cancel/return flags nor fulfillment partner.)
            val item1 = OrderList.Order(
                address_line_1 = it.getAddress_line_1(),
                address_line_2 = it.getAddress_line_2(),
                amount = it.getAmount(),
                city = it.getCity(),
                country = it.getCountry(),
                coupon_code = it.getCoupon_code(),
                first_name = it.getFirst_name(),
                invoice_url = it.getInvoice_url(),
                last_name = it.getLast_name(),
                last_update_ts = it.getLast_update_ts(),
                phoneno = it.getPhoneno(),
                pincode = it.getPincode(),
                state = it.getState(),
                status = it.getStatus(),
                transaction_id = it.getTransaction_id(),
                products = items,
                remarks = ""
            )
            // Nothing clears the list first, so any entries it already held stay ahead of the new
            // ones.
            orders.add(item1)
        }
    }
}
