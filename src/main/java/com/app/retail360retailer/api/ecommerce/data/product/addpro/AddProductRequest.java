/*
 * Carries the five fields of a plain add-product request, with no meta, price or image data, for
 * Gson to turn into JSON, and moves them between Android components through a Parcel or Java
 * serialization. The Parcel constructor reads back exactly what writeToParcel writes: three
 * strings and then two ints, in that order.
 */
package com.app.retail360retailer.api.ecommerce.data.product.addpro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddProductRequest implements Serializable, Parcelable {

    private final static long serialVersionUID = 7268477541055052434L;

    /**
     * Gson creates instances through this constructor, so both ints start at 0 and the strings at
     * null for any key missing from the JSON.
     */
    public AddProductRequest() {
    }

    /**
     * This order must stay in step with writeToParcel: the three strings first, then categoryId
     * and organisationId. Each int is read as a boxed Integer and unboxed by the cast.
     */
    protected AddProductRequest(Parcel in) {
        this.productName = (String) in.readValue(String.class.getClassLoader());
        this.productLongDescription = (String) in.readValue(String.class.getClassLoader());
        this.productShortDescription = (String) in.readValue(String.class.getClassLoader());
        this.categoryId = (int) in.readValue(int.class.getClassLoader());
        this.organisationId = (int) in.readValue(int.class.getClassLoader());
    }

    public static final Creator<AddProductRequest> CREATOR = new Creator<AddProductRequest>() {
        @Override
        public AddProductRequest createFromParcel(Parcel source) {
            return new AddProductRequest(source);
        }

        @Override
        public AddProductRequest[] newArray(int size) {
            return new AddProductRequest[size];
        }
    };


    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_long_description")
    @Expose
    private String productLongDescription;
    @SerializedName("product_short_description")
    @Expose
    private String productShortDescription;
    /**
     * This field is sent and read under the JSON key catalog_id, so a value passed to
     * setCategoryId travels as catalog_id.
     */
    @SerializedName("catalog_id")
    @Expose
    private int categoryId;
    @SerializedName("organisation_id")
    @Expose
    private int organisationId;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductLongDescription() {
        return productLongDescription;
    }

    public void setProductLongDescription(String productLongDescription) {
        this.productLongDescription = productLongDescription;
    }

    public String getProductShortDescription() {
        return productShortDescription;
    }

    public void setProductShortDescription(String productShortDescription) {
        this.productShortDescription = productShortDescription;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(int organisationId) {
        this.organisationId = organisationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue keeps a null string as a null marker, so an unset name or description reads
        // back as null rather than as an empty string.
        dest.writeValue(this.productName);
        dest.writeValue(this.productLongDescription);
        dest.writeValue(this.productShortDescription);
        dest.writeValue(this.categoryId);
        dest.writeValue(this.organisationId);

    }
}
