/*
 * Holds a dashboard response made of an Attributes block and one ResponseList of counts, which
 * Gson fills from the JSON keys "attributes" and "responseList". The same object can be passed
 * between Android components. writeToParcel writes the two fields, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.app.retail360retailer.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetDashboardDetails implements Serializable, Parcelable {

    private final static long serialVersionUID = -5864328844324767720L;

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

    /**
     * Reads attributes first and then responseList, the order writeToParcel writes them. Swapping
     * either side would cast a value to the wrong type.
     */
    protected GetDashboardDetails(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        responseList = (ResponseList) in.readValue(ResponseList.class.getClassLoader());
    }

    public GetDashboardDetails() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances, and typed arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<GetDashboardDetails> CREATOR = new Parcelable.Creator<GetDashboardDetails>() {
        @Override
        public GetDashboardDetails createFromParcel(Parcel in) {
            return new GetDashboardDetails(in);
        }

        @Override
        public GetDashboardDetails[] newArray(int size) {
            return new GetDashboardDetails[size];
        }
    };

}
