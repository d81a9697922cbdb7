/*
 * Wraps a reply of attributes plus a list of plan ResponseList entries, as Gson maps it from JSON,
 * and parcels it for passing between Android components. The list goes through writeList and
 * readList, which tag each element, so the Parcel constructor passes the plan ResponseList class
 * loader to rebuild the entries.
 */
package com.app.retail360retailer.api.data.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRetailerProductsPlan implements Serializable, Parcelable {

    private final static long serialVersionUID = 458997437537604042L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    public final static Creator<GetRetailerProductsPlan> CREATOR = new Creator<GetRetailerProductsPlan>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetRetailerProductsPlan createFromParcel(Parcel in) {
            return new GetRetailerProductsPlan(in);
        }

        public GetRetailerProductsPlan[] newArray(int size) {
            return (new GetRetailerProductsPlan[size]);
        }

    };

    public GetRetailerProductsPlan() {
    }

    protected GetRetailerProductsPlan(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = new ArrayList<>();
        // If the list was written as null, it comes back here as an empty list, because readList
        // only appends the elements it finds.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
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

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        // Must stay after attributes to match the order of the reads in the constructor.
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
