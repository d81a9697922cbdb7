/*
 * Wraps a redeem response made of the JSON objects "attributes" and "responseList". Here
 * responseList is the redeem ResponseList of this package, which holds the customer, amount and
 * transaction values. The object travels between components as a Parcel or via Serializable, and
 * its two fields are read back in the order they were written.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.redeem;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemResponse implements Serializable,Parcelable  {

    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    @Expose
    @SerializedName("responseList")
    private ResponseList responseList;
    private final static long serialVersionUID = 5012019646714690151L;

    /**
     * A field written as null reads back as null. The class loaders let Parcel rebuild Attributes
     * and ResponseList.
     */
    protected RedeemResponse(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public RedeemResponse() {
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
        // Order matters: attributes first, then responseList, matching the constructor. writeValue
        // on responseList calls ResponseList.writeToParcel.
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RedeemResponse> CREATOR = new Parcelable.Creator<RedeemResponse>() {
        @Override
        public RedeemResponse createFromParcel(Parcel in) {
            return new RedeemResponse(in);
        }

        @Override
        public RedeemResponse[] newArray(int size) {
            return new RedeemResponse[size];
        }
    };
}
