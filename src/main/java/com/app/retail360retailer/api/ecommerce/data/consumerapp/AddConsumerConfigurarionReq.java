/*
 * Carries the fields of a consumer app configuration request, mapped by Gson to snake_case JSON
 * keys such as section_id and retailer_store_store_id. All eight fields are nullable Integers, so
 * any field left unset is null rather than 0. The object can be handed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor walk the fields in the same order, and
 * the two must stay in step. It offers plain setters only, with no methods that return this for
 * chaining.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddConsumerConfigurarionReq implements Serializable, Parcelable {
    /**
     * Being static and unannotated, this value is part of neither the JSON nor the Parcel.
     */
    private static final long serialVersionUID = -6098353834767177977L;
    @Expose
    @SerializedName("section_id")
    private Integer sectionId;
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("configuration_type")
    private Integer configurationType;
    @Expose
    @SerializedName("display_type")
    private Integer displayType;
    @Expose
    @SerializedName("organisation_id")
    private Integer organisationId;
    @Expose
    @SerializedName("retailer_store_store_id")
    private Integer retailerStoreStoreId;
    @Expose
    @SerializedName("last_update_id")
    private Integer lastUpdateId;

    /**
     * Reads back in the order writeToParcel wrote: section, catalog, category, configuration type,
     * display type, organisation, store, last update id; each readValue yields an Integer or null.
     */
    protected AddConsumerConfigurarionReq(Parcel in) {
        sectionId = (Integer) in.readValue(Integer.class.getClassLoader());
        catalogId = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        configurationType = (Integer) in.readValue(Integer.class.getClassLoader());
        displayType = (Integer) in.readValue(Integer.class.getClassLoader());
        organisationId = (Integer) in.readValue(Integer.class.getClassLoader());
        retailerStoreStoreId = (Integer) in.readValue(Integer.class.getClassLoader());
        lastUpdateId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Builds an empty request with every field null, for Gson or for callers that fill it through
     * setters.
     */
    public AddConsumerConfigurarionReq() {
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getConfigurationType() {
        return configurationType;
    }

    public void setConfigurationType(Integer configurationType) {
        this.configurationType = configurationType;
    }

    public Integer getDisplayType() {
        return displayType;
    }

    public void setDisplayType(Integer displayType) {
        this.displayType = displayType;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getRetailerStoreStoreId() {
        return retailerStoreStoreId;
    }

    public void setRetailerStoreStoreId(Integer retailerStoreStoreId) {
        this.retailerStoreStoreId = retailerStoreStoreId;
    }

    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue tags the value's type, so a null Integer is written as a null marker and
     * read back as null rather than 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sectionId);
        dest.writeValue(catalogId);
        dest.writeValue(categoryId);
        dest.writeValue(configurationType);
        dest.writeValue(displayType);
        dest.writeValue(organisationId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(lastUpdateId);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray allocates a typed array of the given size.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AddConsumerConfigurarionReq> CREATOR = new Parcelable.Creator<AddConsumerConfigurarionReq>() {
        @Override
        public AddConsumerConfigurarionReq createFromParcel(Parcel in) {
            return new AddConsumerConfigurarionReq(in);
        }

        @Override
        public AddConsumerConfigurarionReq[] newArray(int size) {
            return new AddConsumerConfigurarionReq[size];
        }
    };
}
