/*
 * Holds an activation listing: an Attributes block and a list of data-package ResponseList
 * records, which Gson fills from "attributes" and "responseList". Parcelling writes attributes
 * first and the list second. The Parcel constructor reads them back in that order, rebuilding the
 * list entries through ResponseList's class loader.
 */
package com.app.retail360retailer.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTotalActivationDtls implements Serializable, Parcelable{

    private final static long serialVersionUID = 3369854489603971489L;
    @SerializedName("responseList")
    @Expose
    private List<com.app.retail360retailer.api.data.ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    public GetTotalActivationDtls() {
    }

    protected GetTotalActivationDtls(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // readList fills the given list, so it must exist first
        responseList = new ArrayList<>();
        in.readList(responseList, ResponseList.class.getClassLoader());
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    /**
     * writeList stores the size and then each element's value. A null list is written as a
     * negative size and reads back as an empty list, not null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetTotalActivationDtls> CREATOR = new Parcelable.Creator<GetTotalActivationDtls>() {
        @Override
        public GetTotalActivationDtls createFromParcel(Parcel in) {
            return new GetTotalActivationDtls(in);
        }

        @Override
        public GetTotalActivationDtls[] newArray(int size) {
            return new GetTotalActivationDtls[size];
        }
    };

}
