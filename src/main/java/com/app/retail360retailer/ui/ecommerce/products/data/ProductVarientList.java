/*
 * Pairs a list of variant records with an attributes object, as one JSON response that Gson maps
 * from "responseList" and "attributes". When passed through a Parcel, attributes is written first
 * and the list second. The reading constructor follows that order even though the fields are
 * declared the other way round.
 */
package com.app.retail360retailer.ui.ecommerce.products.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductVarientList implements Serializable, Parcelable {

    @Expose
    @SerializedName("responseList")
    private List<ResponseList> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;

    private final static long serialVersionUID = 4775523685932624162L;

    public ProductVarientList() {
    }

    protected ProductVarientList(Parcel in) {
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

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        // writeList stores each ResponseList with its type tag. A null list is written as a count
        // of -1, and readList adds nothing for it, so the copy gets an empty list rather than
        // null.
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductVarientList> CREATOR = new Creator<ProductVarientList>() {

        @Override
        public ProductVarientList createFromParcel(Parcel source) {
            return new ProductVarientList(source);
        }

        @Override
        public ProductVarientList[] newArray(int size) {
            return new ProductVarientList[size];
        }

    };

}
