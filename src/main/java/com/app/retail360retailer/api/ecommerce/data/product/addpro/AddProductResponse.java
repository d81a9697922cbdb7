/*
 * Holds the reply to an add-product call: an Attributes object and a ResponseList whose fields
 * describe a product, mapped from the JSON keys attributes and responseList, and parceled as two
 * tagged values.
 */
package com.app.retail360retailer.api.ecommerce.data.product.addpro;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddProductResponse implements Serializable, Parcelable {

    private final static long serialVersionUID = 5507843213679645203L;

    /**
     * Each value is read with its own class's loader so that readValue can rebuild the nested
     * object. The reads follow writeToParcel's order, with attributes first.
     */
    protected AddProductResponse(Parcel in) {
        this.attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        this.responseList = (ResponseList) in.readValue(ResponseList.class.getClassLoader());
    }

    public AddProductResponse() {
    }

    public static final Creator<AddProductResponse> CREATOR = new Creator<AddProductResponse>() {
        @Override
        public AddProductResponse createFromParcel(Parcel source) {
            return new AddProductResponse(source);
        }

        @Override
        public AddProductResponse[] newArray(int size) {
            return new AddProductResponse[size];
        }
    };

    /**
     * Either field stays null when the JSON lacks its key, and a null survives parceling as null.
     */
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public ResponseList getResponseList() {
        return responseList;
    }

    public void setResponseList(ResponseList responseList) {
        this.responseList = responseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, attributes then responseList, is the order the Parcel constructor reads
        // them in.
        dest.writeValue(this.attributes);
        dest.writeValue(this.responseList);
    }
}
