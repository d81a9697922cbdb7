/*
 * Wraps the reply to adding an offer: a shared Attributes object and a single ResponseList from
 * this package describing the offer, both mapped by Gson from the attributes and responseList
 * keys. As a Parcelable it writes the two objects with writeValue and reads them back in the same
 * order through CREATOR. It is also Java-serializable under a fixed serialVersionUID.
 */
package com.app.retail360retailer.api.ecommerce.data.offer.addoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddOfferResponse implements Serializable, Parcelable {

    public final static Creator<AddOfferResponse> CREATOR = new Creator<AddOfferResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddOfferResponse createFromParcel(Parcel in) {
            return new AddOfferResponse(in);
        }

        public AddOfferResponse[] newArray(int size) {
            return (new AddOfferResponse[size]);
        }

    }
            ;
    private final static long serialVersionUID = 5423469922896811217L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;

    protected AddOfferResponse(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // Must follow writeToParcel, with attributes first and then responseList; a null written
        // for either one is read back as null.
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public AddOfferResponse() {
    }

    public AddOfferResponse(Attributes attributes, ResponseList responseList) {
        super();
        this.attributes = attributes;
        this.responseList = responseList;
    }

    /**
     * @return The attributes
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * @param attributes The attributes
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * @return The responseList
     */
    public ResponseList getResponseList() {
        return responseList;
    }

    /**
     * @param responseList The responseList
     */
    public void setResponseList(ResponseList responseList) {
        this.responseList = responseList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
