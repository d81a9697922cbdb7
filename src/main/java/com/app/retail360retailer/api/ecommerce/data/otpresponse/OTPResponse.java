/*
 * Carries an OTP response body that Gson fills from "responseList", a list of ResponseList
 * wrappers each holding one InstitutionUserOtp, and from "attributes". It moves between Android
 * components as a Parcelable or through Java serialization, with attributes written and read
 * before the list.
 */
package com.app.retail360retailer.api.ecommerce.data.otpresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OTPResponse implements Serializable, Parcelable
{


    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    private final static long serialVersionUID = -6872255558570112768L;


    public final static Parcelable.Creator<OTPResponse> CREATOR = new Creator<OTPResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public OTPResponse createFromParcel(Parcel in) {
            return new OTPResponse(in);
        }

        @Override
        public OTPResponse[] newArray(int size) {
            return (new OTPResponse[size]);
        }

    };

    protected OTPResponse(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList fills the given list, so it must exist first
        this.responseList = new ArrayList<>();
        // Each element was written by writeList as a Parcelable, so the ResponseList class loader
        // is passed to find its CREATOR, which in turn rebuilds the nested InstitutionUserOtp. A
        // null list that was written comes back empty.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public OTPResponse() {
    }

    /**
     * Stores the given list as is, so later changes the caller makes to it show through
     * getResponseList.
     */
    public OTPResponse(Attributes attributes, List<ResponseList> responseList) {
        super();
        this.attributes = attributes;
        this.responseList = responseList;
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

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
