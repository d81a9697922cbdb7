/*
 * Holds one category-list reply: Gson fills responseList with category Response entries and fills
 * attributes, both from JSON keys of the same names. The Parcel methods carry both fields across
 * Android components, writing attributes before the list and reading them back in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data.product.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCategoryList implements Serializable, Parcelable {

    private final static long serialVersionUID = -5730088930402145204L;
    @Expose
    @SerializedName("responseList")
    private List<Response> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;

    public static final Parcelable.Creator<GetCategoryList> CREATOR = new Parcelable.Creator<GetCategoryList>() {
        @Override
        public GetCategoryList createFromParcel(Parcel source) {
            return new GetCategoryList(source);
        }

        @Override
        public GetCategoryList[] newArray(int size) {
            return new GetCategoryList[size];
        }
    };

    public GetCategoryList() {
    }

    protected GetCategoryList(Parcel in) {
        this.attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // The list is created here because the field starts as null; readList adds each Response,
        // rebuilt through its CREATOR by way of the given class loader.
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
        dest.writeValue(this.attributes);
        // writeList writes the element count and then each Response through writeValue, which
        // calls Response.writeToParcel.
        dest.writeList(this.responseList);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
