/*
 * Wraps a server reply that Gson fills with a list of activation-code ResponseList entries and an
 * Attributes object. Instances travel between Android components as a Parcelable or through Java
 * serialization. The Parcel constructor reads attributes first and then the list, which is the
 * order writeToParcel writes them.
 */
package com.app.retail360retailer.api.data.activationcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetgenerateActivationCodeResponse implements Serializable, Parcelable {

    private final static long serialVersionUID = 5988980195327206094L;
    @Expose
    @SerializedName("responseList")
    private List<ResponseList> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;

    public GetgenerateActivationCodeResponse() {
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

    protected GetgenerateActivationCodeResponse(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        responseList = new ArrayList<>();
        // Each item is rebuilt through ResponseList.CREATOR, found via this class loader, and
        // keeps its written position in the list.
        in.readList(responseList, ResponseList.class.getClassLoader());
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

    /**
     * Looked up by name when Android unparcels this reply; newArray returns an array of nulls of
     * the given size.
     */
    public static final Creator<GetgenerateActivationCodeResponse> CREATOR = new Creator<GetgenerateActivationCodeResponse>() {

        @Override
        public GetgenerateActivationCodeResponse createFromParcel(Parcel in) {
            return new GetgenerateActivationCodeResponse(in);
        }
        @Override
        public GetgenerateActivationCodeResponse[] newArray(int size) {
            return new GetgenerateActivationCodeResponse[size];
        }
    };
}
