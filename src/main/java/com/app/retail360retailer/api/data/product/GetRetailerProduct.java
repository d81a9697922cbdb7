/*
 * Wraps a reply of attributes plus a list of product ResponseList packs, as Gson maps it from
 * JSON, and parcels it for passing between Android components. Attributes go first through
 * writeValue and the list second through writeList. The Parcel constructor reads them back in that
 * order and uses the product ResponseList class loader so the elements can be rebuilt.
 */
package com.app.retail360retailer.api.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRetailerProduct implements Serializable, Parcelable {

    private final static long serialVersionUID = -4939748589097845387L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    public final static Creator<GetRetailerProduct> CREATOR = new Creator<GetRetailerProduct>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetRetailerProduct createFromParcel(Parcel in) {
            return new GetRetailerProduct(in);
        }

        public GetRetailerProduct[] newArray(int size) {
            return (new GetRetailerProduct[size]);
        }

    };

    public GetRetailerProduct() {
    }

    protected GetRetailerProduct(Parcel in) {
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

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        // Must stay after attributes to match the reads in the constructor.
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
