/*
 * Holds one order as a Realm-persisted record: the buyer's name, phone and postal address, the
 * amount, coupon, status, transaction and invoice references, an update timestamp string and a
 * list of DBOrderedProduct rows. Every field is private and is read or written only through its
 * get/set pair or through copy, which rewrites all of them at once. Because every constructor
 * parameter has a default, Kotlin also emits a no-argument constructor, which Realm needs in order
 * to create instances.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Constructor and copy parameters run in alphabetical order, unlike the field declarations below,
 * so a positional call must follow this order. With no arguments, every String is empty, both Ints
 * are 0 and products is null.
 */
open class DBOrder(
    address_line_1: String = "",
    address_line_2: String = "",
    amount: Int = 0,
    city: String = "",
    country: String = "",
    coupon_code: String = "",
    first_name: String = "",
    invoice_url: String = "",
    last_name: String = "",
    last_update_ts: String = "",
    phoneno: String = "",
    pincode: Int = 0,
    state: String = "",
    status: String = "",
    transaction_id: String = "",
    products: RealmList<DBOrderedProduct>? = null
) : RealmObject() {
    private var transaction_id: String = transaction_id
    private var invoice_url: String = invoice_url
    private var status: String = status
    private var first_name: String = first_name
    private var last_name: String = last_name
    /**
     * amount and pincode are plain Ints, so a default order reads 0 for both rather than null.
     */
    private var amount: Int = amount
    private var country: String = country
    private var address_line_1: String = address_line_1
    /**
     * last_update_ts is kept as a String, and nothing in this class parses or checks its format.
     */
    private var last_update_ts: String = last_update_ts
    private var address_line_2: String = address_line_2
    private var city: String = city
    private var coupon_code: String = coupon_code
    private var phoneno: String = phoneno
    private var pincode: Int = pincode
    private var state: String = state
    /**
     * products is the only nullable field and stays null unless a list is passed in, so callers of
     * getProducts must handle null as well as an empty list.
     */
    private var products: RealmList<DBOrderedProduct>? = products

    fun getTransaction_id(): String {
        return transaction_id
    }

    fun setTransaction_id(transaction_id: String) {
        this.transaction_id = transaction_id
    }

    fun getInvoice_url(): String {
        return invoice_url
    }

    fun setInvoice_url(invoice_url: String) {
        this.invoice_url = invoice_url
    }

    fun getStatus(): String {
        return status
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun getFirst_name(): String {
        return first_name
    }

    fun setFirst_name(first_name: String) {
        this.first_name = first_name
    }

    fun getLast_name(): String {
        return last_name
    }

    fun setLast_name(last_name: String) {
        this.last_name = last_name
    }

    fun getAmount(): Int {
        return amount
    }

    fun setAmount(amount: Int) {
        this.amount = amount
    }

    fun getCountry(): String {
        return country
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun getAddress_line_1(): String {
        return address_line_1
    }

    fun setAddress_line_1(address_line_1: String) {
        this.address_line_1 = address_line_1
    }

    fun getLast_update_ts(): String {
        return last_update_ts
    }

    fun setLast_update_ts(last_update_ts: String) {
        this.last_update_ts = last_update_ts
    }

    fun getAddress_line_2(): String {
        return address_line_2
    }

    fun setAddress_line_2(address_line_2: String) {
        this.address_line_2 = address_line_2
    }

    fun getCity(): String {
        return city
    }

    fun setCity(city: String) {
        this.city = city
    }

    fun getCoupon_code(): String {
        return coupon_code
    }

    fun setCoupon_code(coupon_code: String) {
        this.coupon_code = coupon_code
    }

    fun getPhoneno(): String {
        return phoneno
    }

    fun setPhoneno(phoneno: String) {
        this.phoneno = phoneno
    }

    fun getPincode(): Int {
        return pincode
    }

    fun setPincode(pincode: Int) {
        this.pincode = pincode
    }

    fun getState(): String {
        return state
    }

    fun setState(state: String) {
        this.state = state
    }

    fun getProducts(): RealmList<DBOrderedProduct>? {
        return products
    }

    fun setProducts(products: RealmList<DBOrderedProduct>?) {
        this.products = products
    }

    // Overwrites every field of this order with the given values.
    fun copy(
        address_line_1: String,
        address_line_2: String,
        amount: Int,
        city: String,
        country: String,
        coupon_code: String,
        first_name: String,
        invoice_url: String,
        last_name: String,
        last_update_ts: String,
        phoneno: String,
        pincode: Int,
        state: String,
        status: String,
        transaction_id: String,
        products: RealmList<DBOrderedProduct>?
    ) {
        // Unlike a data-class copy, this builds no new order. It returns nothing and overwrites
        // all sixteen fields of this instance in place, so a value meant to stay the same has to
        // be passed back in from its getter. On an object managed by Realm, these writes must run
        // inside a write transaction.
        this.address_line_1 = address_line_1
        this.address_line_2 = address_line_2
        this.amount = amount
        this.city = city
        this.country = country
        this.coupon_code = coupon_code
        this.first_name = first_name
        this.invoice_url = invoice_url
        this.last_name = last_name
        this.last_update_ts = last_update_ts
        this.phoneno = phoneno
        this.pincode = pincode
        this.state = state
        this.status = status
        this.transaction_id = transaction_id
        this.products = products
    }
}
