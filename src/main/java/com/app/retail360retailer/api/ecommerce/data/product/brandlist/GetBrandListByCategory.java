/*
 * Holds one reply that Gson fills from a JSON object with a "responseList" array and an
 * "attributes" object, and carries it between Android components as a Parcel. The Parcel
 * constructor must read the two fields in the order writeToParcel writes them: attributes first,
 * then the list.
 */
package com.app.retail360retailer.api.ecommerce.data.product.brandlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBrandListByCategory implements Serializable, Parcelable {

    private static final long serialVersionUID = -3256937287129966089L;
    @Expose
    @SerializedName("responseList")
    private List<Response> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only sizes an array that
     * holds nulls.
     */
    public static final Parcelable.Creator<GetBrandListByCategory> CREATOR = new Parcelable.Creator<GetBrandListByCategory>() {
        @Override
        public GetBrandListByCategory createFromParcel(Parcel source) {
            return new GetBrandListByCategory(source);
        }

        @Override
        public GetBrandListByCategory[] newArray(int size) {
            return new GetBrandListByCategory[size];
        }
    };

    public GetBrandListByCategory() {
    }

    protected GetBrandListByCategory(Parcel in) {
        this.attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // readList appends into the new ArrayList, so a list that was written as null arrives here
        // as an empty list rather than null.
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, Response.class.getClassLoader());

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets the constructor read it back with
        // readValue and a cast.
        dest.writeValue(this.attributes);
        dest.writeList(this.responseList);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
