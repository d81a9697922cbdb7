/*
 * Holds the response to a registration call: an Attributes object and a single ResponseList from
 * this package, which Gson reads from "attributes" and "responseList". Unlike the list-based
 * responses, "responseList" maps to one object here, so a JSON array under that key does not fit
 * this field. For parcelling, both values go out through writeValue and come back through
 * readValue in the same order.
 */
package com.app.retail360retailer.api.ecommerce.data.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoRegisterResponses implements Serializable, Parcelable {

    private final static long serialVersionUID = 5490006366862083381L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    public final static Parcelable.Creator<DoRegisterResponses> CREATOR = new Creator<DoRegisterResponses>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DoRegisterResponses createFromParcel(Parcel in) {
            return new DoRegisterResponses(in);
        }

        public DoRegisterResponses[] newArray(int size) {
            return (new DoRegisterResponses[size]);
        }

    }
            ;

    protected DoRegisterResponses(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // The class loader lets readValue find the nested object's class when rebuilding it.
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public DoRegisterResponses() {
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

    public int describeContents() {
        return 0;
    }

    /**
     * This order must mirror the Parcel constructor: attributes first, then responseList.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

}
