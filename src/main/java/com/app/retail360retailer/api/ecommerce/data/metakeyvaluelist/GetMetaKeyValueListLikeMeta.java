/*
 * Wraps a meta key-value list response: Gson fills attributes and a list of this package's
 * ResponseList items, and the object is carried between Android components as a Parcel or by Java
 * serialization. The with-methods set a field and return this so calls can be chained, for example
 * new GetMetaKeyValueListLikeMeta().withAttributes(a).withResponseList(items). The Parcel holds
 * attributes first, then the list.
 */
package com.app.retail360retailer.api.ecommerce.data.metakeyvaluelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMetaKeyValueListLikeMeta implements Serializable, Parcelable
{

    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    private final static long serialVersionUID = 7085124623784688782L;


    public GetMetaKeyValueListLikeMeta() {
    }

    /**
     * Mirrors writeToParcel: it reads attributes with readValue, then appends the list into a new
     * ArrayList using ResponseList's class loader, so the list field is never null after
     * unparcelling.
     */
    protected GetMetaKeyValueListLikeMeta(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public GetMetaKeyValueListLikeMeta withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public GetMetaKeyValueListLikeMeta withResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
        return this;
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

    public static final Parcelable.Creator<GetMetaKeyValueListLikeMeta> CREATOR = new Parcelable.Creator<GetMetaKeyValueListLikeMeta>() {
        @Override
        public GetMetaKeyValueListLikeMeta createFromParcel(Parcel in) {
            return new GetMetaKeyValueListLikeMeta(in);
        }

        @Override
        public GetMetaKeyValueListLikeMeta[] newArray(int size) {
            return new GetMetaKeyValueListLikeMeta[size];
        }
    };
}
