/*
 * Represents the top-level customer-metrics response: Gson maps attributes and one ResponseList
 * object, which groups the registration, notification, logged-in and demo sections. The object
 * passes through a Parcel by writing both values and reading them back in the same order.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCustomerMatrics implements Serializable,Parcelable
{

    protected GetCustomerMatrics(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // Unlike the currency response, responseList here is a single object rather than a list,
        // so it goes through readValue and not readList.
        responseList = (ResponseList) in.readValue(ResponseList.class.getClassLoader());
    }

    public static final Creator<GetCustomerMatrics> CREATOR = new Creator<GetCustomerMatrics>() {
        @Override
        public GetCustomerMatrics createFromParcel(Parcel in) {
            return new GetCustomerMatrics(in);
        }

        @Override
        public GetCustomerMatrics[] newArray(int size) {
            return new GetCustomerMatrics[size];
        }
    };

    public GetCustomerMatrics() {
    }

    private final static long serialVersionUID = -9180897364995439302L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        // writeValue stores a type tag and, for a Parcelable such as ResponseList, its class name
        // ahead of its fields; readValue uses these with the given class loader to rebuild it.
        dest.writeValue(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
