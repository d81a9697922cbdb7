/*
 * Models a JSON reply that Gson fills from an "attributes" object and a "responseList" array of
 * Response items, and lets the result pass between Android components as a Parcelable or by Java
 * serialization. The Parcel path writes attributes and then the list, and the protected
 * constructor reads them back in that same order, so the two must always change together.
 */
package com.app.retail360retailer.api.ecommerce.data.missed;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMissOpportunityList   implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<Response> responseList = null;
    /**
     * A fixed value keeps Java-serialized copies readable across builds, as long as the field
     * layout stays compatible.
     */
    private final static long serialVersionUID = -6140487100114240198L;

    public GetMissOpportunityList() {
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

    protected GetMissOpportunityList(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList adds into an existing list rather than creating one, so a fresh ArrayList is
        // needed first; a rebuilt copy therefore never holds a null list, even when the sender's
        // list was null.
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, (Response.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<GetMissOpportunityList> CREATOR = new Creator<GetMissOpportunityList>() {
        @Override
        public GetMissOpportunityList createFromParcel(Parcel in) {
            return new GetMissOpportunityList(in);
        }

        @Override
        public GetMissOpportunityList[] newArray(int size) {
            return new GetMissOpportunityList[size];
        }
    };
}
