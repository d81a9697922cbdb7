/*
 * Wraps an "attributes" object and a JSON array "responseList" of enquiry records, using the
 * ResponseList type from this same package. Gson fills the list from the array, and because the
 * field starts as null, a reply without that key leaves getResponseList returning null. For Parcel
 * transport, attributes goes first via writeValue and the list follows via writeList, which tags
 * each element. The Parcel constructor reads both back in that order into a fresh ArrayList.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetEnquiryList implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    private final static long serialVersionUID = 488678464030398229L;

    public GetEnquiryList() {
    }

    protected GetEnquiryList(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList fills an existing list, so one must be there first
        this.responseList = new ArrayList<ResponseList>();
        // The loader passed here is used to find each element's CREATOR, so every enquiry record
        // rebuilds through its own Parcel constructor.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public GetEnquiryList withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to it show up here;
     * returns this for chaining.
     */
    public GetEnquiryList withResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
        return this;
    }

    public static final Creator<GetEnquiryList> CREATOR = new Creator<GetEnquiryList>() {


        @Override
        public GetEnquiryList createFromParcel(Parcel in) {
            return new GetEnquiryList(in);
        }

        @Override
        public GetEnquiryList[] newArray(int size) {
            return (new GetEnquiryList[size]);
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
        dest.writeList(responseList);
    }

}
