/*
 * Gson request body asking to add the listed product ids to one catalog of an organisation;
 * product_id is empty unless a list is passed in.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.google.gson.annotations.SerializedName

data class AddProductInCatalogRequest(

	@SerializedName("catalog_id")
	val catalog_id: Int,

	@SerializedName("product_id")
	val product_id: ArrayList<Int> = ArrayList(),

	@SerializedName("organisation_id")
	val organisation_id: Int
)
