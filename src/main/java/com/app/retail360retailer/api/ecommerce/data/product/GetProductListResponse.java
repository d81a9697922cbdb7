/*
 * Wraps one list response: an Attributes object and a list of ResponseList items, read by Gson
 * from the keys "attributes" and "responseList". For parcelling, the attributes value goes first
 * and the list second, and the constructor reads them back in that order. Each list element is
 * written and rebuilt through the Parcelable code in ResponseList.
 */
package com.app.retail360retailer.api.ecommerce.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProductListResponse implements Serializable, Parcelable {

    private final static long serialVersionUID = 5862612042413062260L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;

    public final static Creator<GetProductListResponse> CREATOR = new Creator<GetProductListResponse>() {

        @SuppressWarnings({
                "unchecked"
        })
        public GetProductListResponse createFromParcel(Parcel in) {
            return new GetProductListResponse(in);
        }

        public GetProductListResponse[] newArray(int size) {
            return (new GetProductListResponse[size]);
        }

    };

    protected GetProductListResponse(Parcel in) {
        // Reads attributes first because writeToParcel writes it first; the list follows.
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList appends to the given list, so it must exist first
        this.responseList = new ArrayList<ResponseList>();
        // The class loader of ResponseList is passed so the Parcel can find that class when it
        // rebuilds each element.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public GetProductListResponse() {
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
        // Stores the caller's list itself, not a copy, so later changes to that list show up here.
        this.responseList = responseList;
    }

    /**
     * The order here, attributes then list, must match the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
