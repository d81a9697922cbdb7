/*
 * Holds a referral-history response: an Attributes object plus a list of referral entries, which
 * Gson fills from the JSON keys "attributes" and "responseList". The object can also be passed
 * between Android components as a Parcelable or stored through Java serialization. writeToParcel
 * writes the attributes first and then the list, and the Parcel constructor reads them back in
 * that same order. If one of those orders changes without the other, unparcelling corrupts the
 * data.
 */
package com.app.retail360retailer.api.ecommerce.data.referral.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetReferalHistory implements Serializable, android.os.Parcelable
{

    private final static long serialVersionUID = -5213347033469806186L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    public final static Parcelable.Creator<GetReferalHistory> CREATOR = new Creator<GetReferalHistory>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetReferalHistory createFromParcel(Parcel in) {
            return new GetReferalHistory(in);
        }

        public GetReferalHistory[] newArray(int size) {
            return (new GetReferalHistory[size]);
        }

    }
            ;

    protected GetReferalHistory(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.responseList = new ArrayList<>();
        // Elements are read with this class loader, which Parcel needs to find the element class's
        // CREATOR.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public GetReferalHistory() {
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public GetReferalHistory withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public List<ResponseList> getResponseList() {
        // Returns the stored list itself, so changes the caller makes to it show up in this
        // object.
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * GetReferalHistory().withAttributes(a).withResponseList(list).
     */
    public GetReferalHistory withResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

}
