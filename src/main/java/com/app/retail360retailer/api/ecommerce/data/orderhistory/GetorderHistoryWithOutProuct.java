/*
 * Carries an order-history response body that Gson fills from the JSON keys "responseList" (a list
 * of ResponseList entries) and "attributes" (an Attributes object). It can be passed between
 * Android components either as a Parcelable or through Java serialization. writeToParcel writes
 * attributes first and the list second, and the Parcel constructor reads them back in that same
 * order, so any added field must go into both at the same position.
 */
package com.app.retail360retailer.api.ecommerce.data.orderhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetorderHistoryWithOutProuct implements Serializable, Parcelable
{

    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    private final static long serialVersionUID = 5349188246913766870L;

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray when it
     * needs a typed array of them.
     */
    public final static Parcelable.Creator<GetorderHistoryWithOutProuct> CREATOR = new Creator<GetorderHistoryWithOutProuct>() {


        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public GetorderHistoryWithOutProuct createFromParcel(Parcel in) {
            return new GetorderHistoryWithOutProuct(in);
        }

        @Override
        public GetorderHistoryWithOutProuct[] newArray(int size) {
            return (new GetorderHistoryWithOutProuct[size]);
        }

    };

    protected GetorderHistoryWithOutProuct(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList fills the given list, so it must exist first
        this.responseList = new ArrayList<>();
        // A null list written by writeToParcel comes back here as an empty list, not as null.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public GetorderHistoryWithOutProuct() {
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public GetorderHistoryWithOutProuct withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public GetorderHistoryWithOutProuct withResponseList(List<ResponseList> responseList) {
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
