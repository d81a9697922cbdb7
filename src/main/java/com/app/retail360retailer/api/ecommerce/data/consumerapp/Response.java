/*
 * Holds one consumer configuration entry as returned by the server: configuration, section,
 * catalog and category identifiers, its sequence, configuration and display types, organisation
 * and store identifiers, last-update data, and the list of Products that belong to it. Gson builds
 * it from JSON. It can be handed between Android components by Java serialization or as a Parcel,
 * in which case each nested Product is written and rebuilt by Product's own Parcelable code. The
 * read order in the Parcel constructor must mirror writeToParcel exactly.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response implements Serializable, Parcelable
{

    /**
     * UpdateConsumerConfigurarionReq uses this same JSON key for its list of ids.
     */
    @SerializedName("consumer_configuration_id")
    @Expose
    private Integer consumerConfigurationId;
    @SerializedName("section_id")
    @Expose
    private Integer sectionId;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    @SerializedName("configuration_type")
    @Expose
    private Integer configurationType;
    @SerializedName("display_type")
    @Expose
    private Integer displayType;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("retailer_store_store_id")
    @Expose
    private Integer retailerStoreStoreId;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    /**
     * The JSON key is spelled catalouge_name, and the annotation must stay exactly so for Gson to
     * map it.
     */
    @SerializedName("catalouge_name")
    @Expose
    private String catalougeName;
    /**
     * Null when the JSON has no products key; after a Parcel round trip it is a list, which is
     * empty if it was null or empty.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = null;
    @SerializedName("offer_section_name")
    @Expose
    private String offerSectionName;
    /**
     * Fixes the Java serialization identity; changing it breaks deserialization of instances
     * stored with the old value.
     */
    private final static long serialVersionUID = -7058199243779476373L;

    public Response() {
    }

    /**
     * Reads the ten integer fields, the two strings, the product list and the section name in the
     * same order writeToParcel writes them. A mismatch shifts every later value and makes a cast
     * fail, for example a String landing in an Integer field.
     */
    protected Response(Parcel in) {
        this.consumerConfigurationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.sectionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.catalogId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.categoryId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.sequence = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.configurationType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.displayType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
        this.catalougeName = ((String) in.readValue((String.class.getClassLoader())));
        // readList fills an existing list, so one is created first; each element is rebuilt
        // through Product.CREATOR using Product's class loader.
        this.products = new ArrayList<>();
        in.readList(this.products, (Product.class.getClassLoader()));
        this.offerSectionName = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Integer getConsumerConfigurationId() {
        return consumerConfigurationId;
    }

    public void setConsumerConfigurationId(Integer consumerConfigurationId) {
        this.consumerConfigurationId = consumerConfigurationId;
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

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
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

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public String getCatalougeName() {
        return catalougeName;
    }

    public void setCatalougeName(String catalougeName) {
        this.catalougeName = catalougeName;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public String getOfferSectionName() {
        return offerSectionName;
    }

    public void setOfferSectionName(String offerSectionName) {
        this.offerSectionName = offerSectionName;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. products goes through
     * writeList, which writes a count and then each Product via its own writeToParcel, so every
     * product and its nested lists end up in this same Parcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(consumerConfigurationId);
        dest.writeValue(sectionId);
        dest.writeValue(catalogId);
        dest.writeValue(categoryId);
        dest.writeValue(sequence);
        dest.writeValue(configurationType);
        dest.writeValue(displayType);
        dest.writeValue(organisationId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
        dest.writeValue(catalougeName);
        dest.writeList(products);
        dest.writeValue(offerSectionName);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a Response from a Parcel.
     */
    public final static Parcelable.Creator<Response> CREATOR = new Creator<Response>() {


        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        public Response[] newArray(int size) {
            return (new Response[size]);
        }

    };

}
