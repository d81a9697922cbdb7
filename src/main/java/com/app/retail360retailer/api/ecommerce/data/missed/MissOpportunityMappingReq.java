/*
 * Request body whose fields Gson writes under snake_case JSON keys: customer, product, product
 * meta, store and organisation ids, plus a product name. It can also be passed between Android
 * components as a Parcelable or as a Java-serialized object.
 */
package com.app.retail360retailer.api.ecommerce.data.missed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MissOpportunityMappingReq implements Serializable, Parcelable
{

    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_meta_id")
    @Expose
    private Integer productMetaId;
    @SerializedName("retailer_store_store_id")
    @Expose
    private Integer retailerStoreStoreId;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    /**
     * A fixed value keeps Java-serialized copies compatible across builds while the fields stay
     * compatible.
     */
    private final static long serialVersionUID = 2057514743610045563L;

    /**
     * Only Gson and Java serialization carry this field; neither writeToParcel nor the Parcel
     * constructor touches it, so a parcelled copy comes back with it null.
     */
    @SerializedName("missopprtunity_product_name")
    @Expose
    private String missopprtunity_product_name;

    public String getMissopprtunity_product_name() {
        return missopprtunity_product_name;
    }

    public void setMissopprtunity_product_name(String missopprtunity_product_name) {
        this.missopprtunity_product_name = missopprtunity_product_name;
    }

    /**
     * Reads the five ids in the order writeToParcel writes them: customer, product, product meta,
     * store, organisation. Each is a boxed Integer, so an id never set stays null through the
     * round trip instead of turning into 0.
     */
    protected MissOpportunityMappingReq(Parcel in) {
        this.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productMetaId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public MissOpportunityMappingReq() {
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductMetaId() {
        return productMetaId;
    }

    public void setProductMetaId(Integer productMetaId) {
        this.productMetaId = productMetaId;
    }

    public Integer getRetailerStoreStoreId() {
        return retailerStoreStoreId;
    }

    public void setRetailerStoreStoreId(Integer retailerStoreStoreId) {
        this.retailerStoreStoreId = retailerStoreStoreId;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    /**
     * This order is the wire format the constructor above relies on; adding or moving one write
     * without the matching read shifts every later field. For example, if product were written
     * before customer, the two ids would silently swap.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(customerId);
        dest.writeValue(productId);
        dest.writeValue(productMetaId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(organisationId);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild a request from a Parcel; newArray only allocates the array.
     */
    public static final Creator<MissOpportunityMappingReq> CREATOR = new Creator<MissOpportunityMappingReq>() {
        @Override
        public MissOpportunityMappingReq createFromParcel(Parcel in) {
            return new MissOpportunityMappingReq(in);
        }

        @Override
        public MissOpportunityMappingReq[] newArray(int size) {
            return new MissOpportunityMappingReq[size];
        }
    };
}
