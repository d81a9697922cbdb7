/*
 * Holds a Gson-mapped currency response, an attributes object plus a list of currency rows. It
 * moves between Android components through a Parcel by writing both fields in one order and
 * reading them back in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data.currency;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCurrency implements Serializable,Parcelable
{

    protected GetCurrency(Parcel in) {
        // Must read the same fields in the same order that writeToParcel writes them: attributes
        // first, then the list.
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // readList only appends to a list it is given, so a fresh one is made first; a null list
        // written by writeList comes back here as an empty list.
        responseList = new ArrayList<>();
        in.readList(responseList, ResponseList.class.getClassLoader());
    }

    public static final Creator<GetCurrency> CREATOR = new Creator<GetCurrency>() {
        @Override
        public GetCurrency createFromParcel(Parcel in) {
            return new GetCurrency(in);
        }

        @Override
        public GetCurrency[] newArray(int size) {
            return new GetCurrency[size];
        }
    };

    public GetCurrency() {
    }

    /**
     * Changing this value makes instances serialized with the old value fail to deserialize.
     */
    private final static long serialVersionUID = 7729021187388457081L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;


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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
