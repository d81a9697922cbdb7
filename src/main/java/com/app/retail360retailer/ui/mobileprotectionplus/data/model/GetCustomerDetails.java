/*
 * Wraps a response's Attributes and a single ResponseList record, which Gson fills from the
 * attributes and responseList keys, and can pass them on as a Parcel or through Java
 * serialization. The nested objects are parceled whole with writeValue, so each one must itself be
 * a type a Parcel can write.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCustomerDetails implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    /**
     * Fixed id, so Java-serialized instances stay readable across compatible changes.
     */
    private final static long serialVersionUID = 3779382397195514176L;

    public GetCustomerDetails() {
    }

    /**
     * readValue needs each class's own loader to locate the stored class when it rebuilds the
     * nested object, and for ResponseList that rebuild goes through its CREATOR. The order matches
     * writeToParcel.
     */
    protected GetCustomerDetails(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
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

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetCustomerDetails> CREATOR = new Parcelable.Creator<GetCustomerDetails>()
    {

        @Override
        public GetCustomerDetails createFromParcel(Parcel in) {
            return new GetCustomerDetails(in);
        }

        @Override
        public GetCustomerDetails[] newArray(int size) {
            return new GetCustomerDetails[size] ;
        }
        
    };

}
