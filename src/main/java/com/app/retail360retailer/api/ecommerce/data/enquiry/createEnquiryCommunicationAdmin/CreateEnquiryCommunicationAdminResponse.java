/*
 * Wraps the reply to creating an enquiry communication. It holds an attributes object and one
 * entry of this package's ResponseList, which Gson fills from the "attributes" and "responseList"
 * keys. It travels either as a Parcelable or through Java serialization. The Parcel constructor
 * reads attributes and then responseList, the same order that writeToParcel writes them.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateEnquiryCommunicationAdminResponse implements Serializable, Parcelable {

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    /**
     * Despite its name, this field holds a single ResponseList object rather than a collection, so
     * the JSON value under this key is read as one object.
     */
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    public final static Creator<CreateEnquiryCommunicationAdminResponse> CREATOR = new Creator<CreateEnquiryCommunicationAdminResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CreateEnquiryCommunicationAdminResponse createFromParcel(Parcel in) {
            return new CreateEnquiryCommunicationAdminResponse(in);
        }

        public CreateEnquiryCommunicationAdminResponse[] newArray(int size) {
            return (new CreateEnquiryCommunicationAdminResponse[size]);
        }

    }
            ;
    private final static long serialVersionUID = -5222407491001318355L;

    protected CreateEnquiryCommunicationAdminResponse(Parcel in) {
        // The class loader of each expected type is handed to readValue so it can rebuild that
        // type. Each cast must match the type written at the same position.
        this.attributes=(Attributes) in.readValue(Attributes.class.getClassLoader());
        this.responseList=(ResponseList) in.readValue(ResponseList.class.getClassLoader());

    }



    /**
     * Gson builds instances through this constructor, and both fields stay null until they are
     * parsed or set.
     */
    public CreateEnquiryCommunicationAdminResponse() {
    }



    /**
     *
     * @return
     * The attributes
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     *
     * @param attributes
     * The attributes
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     *
     * @return
     * The responseList
     */
    public ResponseList getResponseList() {
        return responseList;
    }

    /**
     *
     * @param responseList
     * The responseList
     */
    public void setResponseList(ResponseList responseList) {
        this.responseList = responseList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        // The responseList must stay second, because the Parcel constructor reads it after
        // attributes.
        dest.writeValue(responseList);

    }

    @Override
    public int describeContents() {
        return 0;
    }






}
