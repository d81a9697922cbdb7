/*
 * Collects four values through plain setters and getters, and Gson turns them into a request body.
 * Nothing is checked here, so any id left unset is simply absent from the JSON.
 */
package com.app.retail360retailer.api.ecommerce.data.product.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of productSynchronization: copies the chosen products of one category and brand into the
 * target organisation.
 */
public class ProductSynchronizationReq {

    @SerializedName("brand_id")
    @Expose
    private Integer brandId;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    /**
     * Serialized as a JSON array such as [3, 7]; an empty list sends [].
     */
    @SerializedName("product_id")
    @Expose
    private List<Integer> productId;
    @SerializedName("to_organisation_id")
    @Expose
    private Integer toOrganisationId;

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public List<Integer> getProductId() {
        return productId;
    }

    /**
     * Stores the caller's list itself, not a copy, so changes made to it before the request is
     * serialized are sent too.
     */
    public void setProductId(List<Integer> productId) {
        this.productId = productId;
    }

    public Integer getToOrganisationId() {
        return toOrganisationId;
    }

    public void setToOrganisationId(Integer toOrganisationId) {
        this.toOrganisationId = toOrganisationId;
    }

}
