/*
 * Wraps an order-details response made of the JSON objects "attributes" and "responseList", the
 * latter using the ResponseList type of this package. It is passed between components as a Parcel
 * or via Serializable, and the Parcel constructor reads the two values back in the order
 * writeToParcel writes them.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetOrderDetails implements Serializable ,Parcelable {

    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    @Expose
    @SerializedName("responseList")
    private ResponseList responseList;
    private final static long serialVersionUID = 8970463077782166011L;

    /**
     * Each readValue returns null if the matching field was null when written. The class loaders
     * let Parcel instantiate Attributes and ResponseList while reading.
     */
    protected GetOrderDetails(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public GetOrderDetails() {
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
        // writeValue chooses the encoding from the runtime type, so Attributes and ResponseList
        // must each be Parcelable or Serializable, or the write throws a RuntimeException.
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetOrderDetails> CREATOR = new Parcelable.Creator<GetOrderDetails>() {
        @Override
        public GetOrderDetails createFromParcel(Parcel in) {
            return new GetOrderDetails(in);
        }

        @Override
        public GetOrderDetails[] newArray(int size) {
            return new GetOrderDetails[size];
        }
    };
}
