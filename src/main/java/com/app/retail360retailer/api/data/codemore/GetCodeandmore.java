/*
 * Server reply holding Attributes and a single codemore ResponseList object rather than a list.
 * Gson fills both from "attributes" and "responseList". For Parcel transfer, each is written with
 * writeValue and read back in the same order: attributes first, then the nested object.
 */
package com.app.retail360retailer.api.data.codemore;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCodeandmore implements Serializable, Parcelable {

    private final static long serialVersionUID = 2772200031683539331L;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    @Expose
    @SerializedName("responseList")
    private ResponseList responseList;

    protected GetCodeandmore(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // readValue needs a class loader that can see ResponseList so it can find its CREATOR; a
        // nested object written as null comes back as null.
        responseList = (ResponseList) in.readValue(ResponseList.class.getClassLoader());
    }

    public GetCodeandmore() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetCodeandmore> CREATOR = new Creator<GetCodeandmore>() {
        @Override
        public GetCodeandmore createFromParcel(Parcel in) {
            return new GetCodeandmore(in);
        }

        @Override
        public GetCodeandmore[] newArray(int size) {
            return new GetCodeandmore[size];
        }
    };
}
