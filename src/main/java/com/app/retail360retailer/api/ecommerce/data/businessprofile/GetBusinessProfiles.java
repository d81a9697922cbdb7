/*
 * Wraps a business-profile reply that Gson builds from the "attributes" and "responseList" keys,
 * where responseList is a single object rather than an array. An instance can be passed in a
 * Parcel or Java-serialized, and both parcel directions handle attributes and then responseList
 * through writeValue and readValue.
 */
package com.app.retail360retailer.api.ecommerce.data.businessprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBusinessProfiles implements Serializable, Parcelable {

    private final static long serialVersionUID = -4517646400335851848L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;

    protected GetBusinessProfiles(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // readValue uses the loader given here to resolve the class that writeValue recorded. The
        // cast fails if that slot holds anything other than this package's ResponseList.
        responseList = (ResponseList) in.readValue(ResponseList.class.getClassLoader());
    }

    public static final Creator<GetBusinessProfiles> CREATOR = new Creator<GetBusinessProfiles>() {
        @Override
        public GetBusinessProfiles createFromParcel(Parcel in) {
            return new GetBusinessProfiles(in);
        }

        @Override
        public GetBusinessProfiles[] newArray(int size) {
            return new GetBusinessProfiles[size];
        }
    };

    public GetBusinessProfiles() {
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


    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }
}
