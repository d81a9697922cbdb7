/*
 * Wraps a product-details reply in which Gson maps "attributes" and "responseList", the latter a
 * single ResponseList object rather than an array. The Parcel methods carry both fields in one
 * fixed order: attributes, then responseList.
 */
package com.app.retail360retailer.api.ecommerce.data.product.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetProductDetails implements Serializable, Parcelable {


    private static final long serialVersionUID = -2032863437501230088L;

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    public static final Parcelable.Creator<GetProductDetails> CREATOR = new Parcelable.Creator<GetProductDetails>() {
        @Override
        public GetProductDetails createFromParcel(Parcel source) {
            return new GetProductDetails(source);
        }

        @Override
        public GetProductDetails[] newArray(int size) {
            return new GetProductDetails[size];
        }
    };

    protected GetProductDetails(Parcel in) {
        this.attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // ResponseList's class loader lets readValue find its CREATOR; null comes back if null was
        // written.
        this.responseList = (ResponseList) in.readValue(ResponseList.class.getClassLoader());
    }

    public GetProductDetails() {
    }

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.attributes);
        // writeValue writes a Parcelable's class name followed by its own writeToParcel output, so
        // the nested ResponseList is copied in full, including its two lists.
        dest.writeValue(this.responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
