/*
 * Wraps a server reply as two nested objects, an Attributes block and a ResponseList, mapped from
 * the JSON keys attributes and responseList. Each is carried across Android components as one
 * tagged Parcel value, in a fixed order shared by the Parcel constructor and writeToParcel.
 */
package com.app.retail360retailer.api.ecommerce.data.product.addpro;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddCatalogProductWithMetaResponse implements Serializable, Parcelable {

    private final static long serialVersionUID = -1615009216367438197L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;


    /**
     * The two values are read in the order writeToParcel writes them. readValue needs each class's
     * loader to rebuild the nested type, and either value comes back null if it was null when
     * written.
     */
    protected AddCatalogProductWithMetaResponse(Parcel in) {
        this.attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        this.responseList = (ResponseList) in.readValue(ResponseList.class.getClassLoader());
    }

    public AddCatalogProductWithMetaResponse() {
    }

    public static final Creator<AddCatalogProductWithMetaResponse> CREATOR = new Creator<AddCatalogProductWithMetaResponse>() {
        @Override
        public AddCatalogProductWithMetaResponse createFromParcel(Parcel source) {
            return new AddCatalogProductWithMetaResponse(source);
        }

        @Override
        public AddCatalogProductWithMetaResponse[] newArray(int size) {
            return new AddCatalogProductWithMetaResponse[size];
        }
    };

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
        // writeValue records each object's runtime type so readValue can rebuild it, and a null
        // field is written as a null marker instead of failing.
        dest.writeValue(this.attributes);
        dest.writeValue(this.responseList);
    }
}
