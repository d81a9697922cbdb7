/*
 * Holds a Gson-mapped response made of an attributes object and a list of meta tag entries, and
 * lets it move between Android components as a Parcel or through Java serialization. The Parcel
 * constructor reads the two fields in the same order that writeToParcel writes them, so changing
 * only one side breaks unparceling.
 */
package com.app.retail360retailer.api.ecommerce.data.metatag;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMetaTag implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -4560704219345820522L;
    /**
     * Android uses this creator to rebuild single instances and arrays when reading a Parcel.
     */
    public static final Parcelable.Creator<GetMetaTag> CREATOR = new Parcelable.Creator<GetMetaTag>() {
        @Override
        public GetMetaTag createFromParcel(Parcel parcel) {
            return new GetMetaTag(parcel);
        }

        @Override
        public GetMetaTag[] newArray(int size) {
            return new GetMetaTag[size];
        }
    };
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;

    protected GetMetaTag(Parcel in) {
        this.attributes = ((Attributes) in.readValue(Attributes.class.getClassLoader()));
        // readList adds into the given list, so it must exist first
        this.responseList = new ArrayList<>();
        // ResponseList here is this package's class; the value package has a different class with
        // the same simple name.
        in.readList(this.responseList, (com.app.retail360retailer.api.ecommerce.data.metatag.ResponseList.class.getClassLoader()));
    }

    public GetMetaTag() {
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
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
