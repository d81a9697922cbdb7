/*
 * Models a catalog list reply: Gson fills responseList from a JSON array of cataloglist
 * ResponseList objects, alongside an attributes object. The parcel form writes attributes as one
 * tagged value and then the list, and the parcel constructor reads them back in the same order.
 */
package com.app.retail360retailer.api.ecommerce.data.cataloglist;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCatalogList implements Serializable , Parcelable {

    private final static long serialVersionUID = 8466521840164511632L;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    public GetCatalogList() {
    }

    protected GetCatalogList(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // readList appends into the list it is passed, so a new ArrayList is made first. A null
        // list written on the other side comes back empty.
        responseList = new ArrayList<>();
        in.readList(responseList, ResponseList.class.getClassLoader());
    }

    public static final Creator<GetCatalogList> CREATOR = new Creator<GetCatalogList>() {
        @Override
        public GetCatalogList createFromParcel(Parcel in) {
            return new GetCatalogList(in);
        }

        @Override
        public GetCatalogList[] newArray(int size) {
            return new GetCatalogList[size];
        }
    };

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }
}
