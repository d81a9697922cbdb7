/*
 * Carries an organization-update response body that Gson fills from the JSON keys "responseList"
 * and "attributes". Unlike the list-shaped responses, "responseList" here maps to a single
 * ResponseList object. It travels between Android components as a Parcelable or through Java
 * serialization, and writeToParcel and the Parcel constructor must keep the same field order:
 * attributes, then responseList.
 */
package com.app.retail360retailer.api.ecommerce.data.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganizationUpdateResponse implements Serializable, Parcelable
{

    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    private final static long serialVersionUID = -3740649782118344726L;

    public final static Parcelable.Creator<OrganizationUpdateResponse> CREATOR = new Creator<OrganizationUpdateResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OrganizationUpdateResponse createFromParcel(Parcel in) {
            return new OrganizationUpdateResponse(in);
        }

        public OrganizationUpdateResponse[] newArray(int size) {
            return (new OrganizationUpdateResponse[size]);
        }

    };

    /**
     * Reads back in writeToParcel's order. readValue returns null for a field that was null when
     * written, so either field may be null afterwards.
     */
    protected OrganizationUpdateResponse(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public OrganizationUpdateResponse() {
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

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    public int describeContents() {
        return  0;
    }

}
