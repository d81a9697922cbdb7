/*
 * A mutable request body whose public nullable properties Gson turns into JSON keys named by
 * @SerializedName. A caller creates one instance, sets only the properties its call needs and
 * hands it to the request.
 */
package com.app.retail360retailer.api.ecommerce

import com.google.gson.annotations.SerializedName

/**
 * Body shared by the brand, category, city and sign-up-setting calls. Each caller sets only the
 * fields of its own call; unset fields stay null and Gson leaves them out of the JSON.
 */
class AddBrandRequest {
    @SerializedName("brand_image")
    var brandImage: String? = null

    @SerializedName("brand_name")
    var brandName: String? = null

    /**
     * Int? rather than Int so that an unset id stays null and is left out of the JSON instead of
     * being sent as 0.
     */
    @SerializedName("category_id")
    var categoryId: Int? = null

    @SerializedName("organisation_id")
    var organisationId: Int? = null

    @SerializedName("category_image")
    var category_image: String? = null

    @SerializedName("category_name")
    var category_name: String? = null

    @SerializedName("last_update_id")
    var last_update_id: Int? = null

    @SerializedName("is_mandatory")
    var is_mandatory: Int? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("city")
    var city: String? = null
}
