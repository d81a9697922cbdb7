/*
 * Wraps a consumer app details response, an Attributes block and a list of Response entries, as
 * Gson maps them from the attributes and responseList JSON keys. It can be passed between Android
 * components as a Parcelable. writeToParcel writes attributes with writeValue and then the list
 * with writeList, and the Parcel constructor reads them back in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetConsumerAppDetails implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<Response> responseList = null;
    private final static long serialVersionUID = 2472322276651735980L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public GetConsumerAppDetails() {
    }

    protected GetConsumerAppDetails(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // The list is built empty before readList fills it, so after unparceling responseList is
        // never null.
        this.responseList = new ArrayList<Response>();
        in.readList(this.responseList, (Response.class.getClassLoader()));
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public List<Response> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<Response> responseList) {
        this.responseList = responseList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Android framework rebuild this wrapper from a Parcel or allocate an array of it.
     */
    public static final Parcelable.Creator<GetConsumerAppDetails> CREATOR = new Parcelable.Creator<GetConsumerAppDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetConsumerAppDetails createFromParcel(Parcel in) {
            return new GetConsumerAppDetails(in);
        }

        public GetConsumerAppDetails[] newArray(int size) {
            return (new GetConsumerAppDetails[size]);
        }

    };

}
