/*
 * Request body carrying a customer id, a product name, a store id and an organisation id, which
 * Gson maps to the snake_case JSON keys shown. Unlike MissOpportunityMappingReq it has no product
 * or product meta id, and all four of its fields go through the Parcel format. It can also travel
 * as a Java-serialized object.
 */
package com.app.retail360retailer.api.ecommerce.data.missed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MissOpportunityReq implements Serializable, Parcelable
{

    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("missopprtunity_product_name")
    @Expose
    private String missopprtunityProductName;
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
    private final static long serialVersionUID = 3055021251947889510L;

    /**
     * Reads customer id, product name, store id, then organisation id, matching writeToParcel. The
     * types alternate, so a mismatch usually shows up at once: reading the String where an Integer
     * is expected fails the cast with a ClassCastException.
     */
    protected MissOpportunityReq(Parcel in) {
        this.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.missopprtunityProductName = ((String) in.readValue((String.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public MissOpportunityReq() {
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getMissopprtunityProductName() {
        return missopprtunityProductName;
    }

    public void setMissopprtunityProductName(String missopprtunityProductName) {
        this.missopprtunityProductName = missopprtunityProductName;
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
     * writeValue stores a null marker for any field left unset, so a partially filled request
     * still parcels and comes back with the same nulls.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(customerId);
        dest.writeValue(missopprtunityProductName);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(organisationId);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild a request from a Parcel.
     */
    public static final Creator<MissOpportunityReq> CREATOR = new Creator<MissOpportunityReq>() {
        @Override
        public MissOpportunityReq createFromParcel(Parcel in) {
            return new MissOpportunityReq(in);
        }

        @Override
        public MissOpportunityReq[] newArray(int size) {
            return new MissOpportunityReq[size];
        }
    };
}
