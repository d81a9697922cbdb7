/*
 * Models a catalog-edit reply with two parts, an Attributes object and a responseList kept as one
 * raw string. Gson fills it from the JSON keys in SerializedName. As a Parcelable it writes
 * attributes then responseList and reads them back in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EditCatalogResponse implements Serializable, Parcelable {

    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    @Expose
    @SerializedName("responseList")
    private String responseList;
    private final static long serialVersionUID = 747902911171835915L;

    /**
     * No args constructor for use in serialization
     *
     */
    public EditCatalogResponse() {
    }


    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public String getResponseList() {
        return responseList;
    }

    public void setResponseList(String responseList) {
        this.responseList = responseList;
    }

    protected EditCatalogResponse(Parcel in) {
        // Passing the Attributes class loader lets Parcel find its creator when the value was
        // written as a Parcelable.
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        responseList = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    @Override public int describeContents() { return 0; }

    public static final Parcelable.Creator<EditCatalogResponse> CREATOR = new Parcelable.Creator<EditCatalogResponse>() {
        @Override
        public EditCatalogResponse createFromParcel(Parcel in) {
            return new EditCatalogResponse(in);
        }

        @Override
        public EditCatalogResponse[] newArray(int size) {
            return new EditCatalogResponse[size];
        }
    };

}
