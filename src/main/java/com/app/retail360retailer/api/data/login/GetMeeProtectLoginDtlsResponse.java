/*
 * Models a JSON reply that Gson maps onto an attributes object and a single login ResponseList,
 * and lets the result be passed between Android components as a Serializable or a Parcelable.
 * writeToParcel and the Parcel constructor must handle the two fields in the same order,
 * attributes first, because a Parcel is read back strictly in sequence.
 */
package com.app.retail360retailer.api.data.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetMeeProtectLoginDtlsResponse implements Serializable, Parcelable {

    private final static long serialVersionUID = 5813552386006175238L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel, and it
     * delegates to the protected constructor.
     */
    public final static Creator<GetMeeProtectLoginDtlsResponse> CREATOR = new Creator<GetMeeProtectLoginDtlsResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetMeeProtectLoginDtlsResponse createFromParcel(Parcel in) {
            return new GetMeeProtectLoginDtlsResponse(in);
        }

        public GetMeeProtectLoginDtlsResponse[] newArray(int size) {
            return (new GetMeeProtectLoginDtlsResponse[size]);
        }

    };

    protected GetMeeProtectLoginDtlsResponse(Parcel in) {
        // readValue reads the type tag that writeValue wrote, so a null attributes or responseList
        // comes back as null.
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public GetMeeProtectLoginDtlsResponse() {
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

}
