/*
 * Holds the reply to an offer-list request: a shared Attributes object plus the offers as
 * ResponseList entries from this package, filled by Gson from the JSON keys named in the
 * annotations or through the setters and chaining with... methods. The same object can be passed
 * between Android components as a Parcelable. writeToParcel writes attributes and then the list,
 * and the Parcel constructor, reached through CREATOR, reads them back in that order. It is also
 * Java-serializable under a fixed serialVersionUID.
 */
package com.app.retail360retailer.api.ecommerce.data.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetOfferList implements Serializable, Parcelable {

    private final static long serialVersionUID = 5773281158571069766L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    /**
     * Android finds this public static field to rebuild instances from a Parcel; newArray lets the
     * platform allocate typed arrays.
     */
    public final static Creator<GetOfferList> CREATOR = new Creator<GetOfferList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetOfferList createFromParcel(Parcel in) {
            return new GetOfferList(in);
        }

        public GetOfferList[] newArray(int size) {
            return (new GetOfferList[size]);
        }

    }
            ;

    protected GetOfferList(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList fills the given list, so it must exist first
        this.responseList = new ArrayList<ResponseList>();
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public GetOfferList() {
    }

    /**
     * @return The attributes
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * @param attributes The attributes
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Same as setAttributes but returns this, so calls chain, e.g. new
     * GetOfferList().withAttributes(a).withResponseList(list).
     */
    public GetOfferList withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    /**
     * @return The responseList
     */
    public List<ResponseList> getResponseList() {
        return responseList;
    }

    /**
     * @param responseList The responseList
     */
    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public GetOfferList withResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
        return this;
    }

    /**
     * writeList writes each offer with writeValue, which parcels every ResponseList through its
     * own writeToParcel; the Parcel constructor must read attributes first to stay aligned.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    /**
     * 0 means the parcelled contents include no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
