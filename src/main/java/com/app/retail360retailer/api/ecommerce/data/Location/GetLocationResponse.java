/*
 * Holds a reply that Gson fills from the "responseList" and "attributes" JSON keys, and lets the
 * whole reply be passed as a Parcelable or Java-serialized. writeToParcel and the parcel
 * constructor must agree on order: attributes first, then the list of Location ResponseList
 * entries.
 */
package com.app.retail360retailer.api.ecommerce.data.Location;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLocationResponse implements Serializable , Parcelable {
    private final static long serialVersionUID = 4721933494142050263L;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    protected GetLocationResponse(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // A fresh list is needed because readList appends into the list it is given; a null list
        // written by writeToParcel comes back here as an empty list, not null.
        responseList = new ArrayList<>();
        in.readList(responseList, ResponseList.class.getClassLoader());
    }

    public GetLocationResponse() {

    }

    public static final Creator<GetLocationResponse> CREATOR = new Creator<GetLocationResponse>() {
        @Override
        public GetLocationResponse createFromParcel(Parcel in) {
            return new GetLocationResponse(in);
        }

        @Override
        public GetLocationResponse[] newArray(int size) {
            return new GetLocationResponse[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }
}
