/*
 * Models a brand-list response: an Attributes object plus a list of ResponseList entries, which
 * Gson reads from the JSON keys attributes and responseList. Instances can be serialized or
 * parcelled. writeToParcel and the Parcel constructor both handle attributes first and the list
 * second, and must keep that order.
 */
package com.app.retail360retailer.ui.ecommerce.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetBrandlist implements Serializable, Parcelable {


    private static final long serialVersionUID = 7669123549624673251L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;

    public GetBrandlist() {
    }

    /**
     * Attributes is read back with readValue, the counterpart of the writeValue call in
     * writeToParcel, using its own class loader so its class can be resolved. The list is created
     * empty because readList appends into it, and ResponseList's loader lets each item be rebuilt.
     */
    protected GetBrandlist(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        responseList = new ArrayList<>();
        in.readList(responseList, ResponseList.class.getClassLoader());
    }

    public static final Creator<GetBrandlist> CREATOR = new Creator<GetBrandlist>() {
        @Override
        public GetBrandlist createFromParcel(Parcel in) {
            return new GetBrandlist(in);
        }

        @Override
        public GetBrandlist[] newArray(int size) {
            return new GetBrandlist[size];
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
