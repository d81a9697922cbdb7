/*
 * Has the same shape as GetMetaTag, but its list holds meta key value entries from this package.
 * It adds chainable with-methods that set a field and return this, so a response can be built in
 * one expression. Parceling writes the attributes and then the list, and the Parcel constructor
 * reads them back in that order.
 */
package com.app.retail360retailer.api.ecommerce.data.metatag.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMetaTagValue implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 3883580680455177297L;
    public static final Parcelable.Creator<GetMetaTagValue> CREATOR = new Parcelable.Creator<GetMetaTagValue>() {
        @Override
        public GetMetaTagValue createFromParcel(Parcel parcel) {
            return new GetMetaTagValue(parcel);
        }

        @Override
        public GetMetaTagValue[] newArray(int size) {
            return new GetMetaTagValue[size];
        }
    };
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;

    protected GetMetaTagValue(Parcel in) {
        this.attributes = ((Attributes) in.readValue(Attributes.class.getClassLoader()));
        // readList adds into the given list, so it must exist first
        this.responseList = new ArrayList<>();
        // ResponseList resolves to this package's class, not the metatag package's class, so the
        // entries come back with their value fields.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public GetMetaTagValue() {
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public GetMetaTagValue withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    public GetMetaTagValue withResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
        return this;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
