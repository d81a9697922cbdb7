/*
 * Wraps a response body that Gson maps from the JSON keys attributes and responseList, and carries
 * it between Android components either as a Parcel or through Java serialization. The Parcel
 * constructor and writeToParcel must stay in lockstep: both handle attributes first and
 * responseList second, each through writeValue/readValue, which also keeps a null in either field.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLoyaltyTransaction implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    private final static long serialVersionUID = 8965695499422371891L;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the class loaders let
     * readValue rebuild the nested types.
     */
    protected GetLoyaltyTransaction(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public GetLoyaltyTransaction() {
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public ResponseList getResponseList() {
        return responseList;
    }

    public void setResponseList(ResponseList responseList) {
        this.responseList = responseList;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and it must be a public static field
     * named CREATOR.
     */
    public static final Parcelable.Creator<GetLoyaltyTransaction> CREATOR = new Parcelable.Creator<GetLoyaltyTransaction>() {


        @Override
        public GetLoyaltyTransaction createFromParcel(Parcel in) {
            return new GetLoyaltyTransaction(in);
        }

        @Override
        public GetLoyaltyTransaction[] newArray(int size) {
            return (new GetLoyaltyTransaction[size]);
        }

    }
            ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }
}
