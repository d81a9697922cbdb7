/*
 * Holds a location-list response: an Attributes object and a list of this package's ResponseList
 * entries, which Gson reads from "attributes" and "responseList". The fields are declared list
 * first, but the parcel layout puts the attributes first and the list second. Only the order in
 * writeToParcel and the order in the Parcel constructor have to agree.
 */
package com.app.retail360retailer.api.ecommerce.data.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLocationList implements Serializable, Parcelable
{

    private final static long serialVersionUID = 6504624636288909338L;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    public final static Parcelable.Creator<GetLocationList> CREATOR = new Creator<GetLocationList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetLocationList createFromParcel(Parcel in) {
            return new GetLocationList(in);
        }

        public GetLocationList[] newArray(int size) {
            return (new GetLocationList[size]);
        }

    }
            ;

    protected GetLocationList(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.responseList = new ArrayList<>();
        // The class loader lets each element be rebuilt through its own class's CREATOR.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public GetLocationList() {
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

    /**
     * Stores the given list reference, so later changes the caller makes to that list are visible
     * here.
     */
    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

}
