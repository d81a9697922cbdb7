/*
 * Describes one category entry of the category-list reply: ids, name, image, status, organisation
 * and last-update data, plus product, brand and sync counts, each filled by Gson from its
 * snake_case JSON key. Every field is a boxed type or a String, so a key missing from the JSON
 * leaves that field null, and any getter may return null. writeToParcel and the Parcel constructor
 * form a pair that must list the twelve fields in one order, and that order is not the order in
 * which the fields are declared.
 */
package com.app.retail360retailer.api.ecommerce.data.product.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response implements Serializable, Parcelable {

    private static final long serialVersionUID = 4952773515846623840L;
    @Expose
    @SerializedName("mapping_id")
    private Integer mappingId;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    /**
     * Declared here but parceled ninth and tenth, after lastUpdateTs, so declaration order is no
     * guide when adding a field to the Parcel methods.
     */
    @Expose
    @SerializedName("product_count")
    private Integer product_count;
    @Expose
    @SerializedName("brand_count")
    private Integer brand_count;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("category_image")
    private String categoryImage;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("organisation_id")
    private Integer organisationId;
    @Expose
    @SerializedName("last_update_id")
    private Integer lastUpdateId;
    @Expose
    @SerializedName("last_update_ts")
    private String lastUpdateTs;
    @Expose
    @SerializedName("sync_product_count")
    private Integer sync_product_count;
    @Expose
    @SerializedName("unsync_product_count")
    private Integer unsync_product_count;

    public Integer getSync_product_count() {
        return sync_product_count;
    }

    public void setSync_product_count(Integer sync_product_count) {
        this.sync_product_count = sync_product_count;
    }

    public Integer getUnsync_product_count() {
        return unsync_product_count;
    }

    public void setUnsync_product_count(Integer unsync_product_count) {
        this.unsync_product_count = unsync_product_count;
    }

    public Integer getBrand_count() {
        return brand_count;
    }

    public void setBrand_count(Integer brand_count) {
        this.brand_count = brand_count;
    }

    public Integer getProduct_count() {
        return product_count;
    }

    public void setProduct_count(Integer product_count) {
        this.product_count = product_count;
    }



    /**
     * Parcel.readValue and readList find this field by name through reflection to rebuild Response
     * entries, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel source) {
            return new Response(source);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    /**
     * Fields are read in the same sequence writeToParcel writes them. readValue keeps nulls, so
     * any field may come back null. All twelve fields are read.
     */
    protected Response(Parcel in) {
        // Each cast must match the writeValue in the same slot of writeToParcel. For example, if
        // the third read were cast to Integer, it would meet the String written for categoryName
        // and throw ClassCastException.
        this.mappingId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.categoryName = (String) in.readValue(String.class.getClassLoader());
        this.categoryImage = (String) in.readValue(String.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.organisationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastUpdateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastUpdateTs = (String) in.readValue(String.class.getClassLoader());
        // These four counts come after lastUpdateTs because writeToParcel writes them there.
        this.product_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.brand_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sync_product_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unsync_product_count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The public no-arg constructor lets Gson create the object before setting its fields by
     * reflection.
     */
    public Response() {
    }

    public Integer getMappingId() {
        return mappingId;
    }

    public void setMappingId(Integer mappingId) {
        this.mappingId = mappingId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed values go through writeValue with a null tag when empty, so an absent count
        // survives the round trip as null instead of turning into 0.
        dest.writeValue(this.mappingId);
        dest.writeValue(this.categoryId);
        dest.writeValue(this.categoryName);
        dest.writeValue(this.categoryImage);
        dest.writeValue(this.status);
        dest.writeValue(this.organisationId);
        dest.writeValue(this.lastUpdateId);
        dest.writeValue(this.lastUpdateTs);
        dest.writeValue(this.product_count);
        dest.writeValue(this.brand_count);
        dest.writeValue(this.sync_product_count);
        dest.writeValue(this.unsync_product_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
