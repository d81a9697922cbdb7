/*
 * Wraps a list response: an Attributes object and a list of Response entries, filled by Gson from
 * the "attributes" and "responseList" keys. For Parcel support, writeToParcel writes attributes
 * with writeValue and the list with writeList, and the protected constructor reads them back in
 * that order.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLoyaltyCustomerList implements Serializable,Parcelable
{

    private final static long serialVersionUID = -5812125135115726314L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    /**
     * Starts as null and stays null when the JSON has no such key, so callers must check before
     * iterating.
     */
    @SerializedName("responseList")
    @Expose
    private List<Response> responseList = null;
    public final static Creator<GetLoyaltyCustomerList> CREATOR = new Creator<GetLoyaltyCustomerList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetLoyaltyCustomerList createFromParcel(Parcel in) {
            return new GetLoyaltyCustomerList(in);
        }

        public GetLoyaltyCustomerList[] newArray(int size) {
            return (new GetLoyaltyCustomerList[size]);
        }

    }
            ;

    public GetLoyaltyCustomerList() {
    }

    /**
     * A fresh ArrayList is created before readList, so after a Parcel round trip the list is never
     * null. A null list written by writeList comes back as an empty list.
     */
    protected GetLoyaltyCustomerList(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, (Response.class.getClassLoader()));
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public List<Response> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<Response> responseList) {
        this.responseList = responseList;
    }

    /**
     * writeValue only works if Attributes is a type Parcel can marshal, such as a Parcelable or
     * Serializable; otherwise it throws at runtime. The write order must match the constructor's
     * reads.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
