/*
 * Wraps the reply to adding an enquiry type. It holds an attributes object and one ResponseList
 * from this package, both filled by Gson. Besides the setters, it offers with-methods that set a
 * field and return this, so calls can be chained, as in new
 * AddEnquiryTypeResponse().withAttributes(a).withResponseList(r). The Parcel constructor reads
 * attributes and then responseList, matching writeToParcel.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddEnquiryTypeResponse implements Serializable, Parcelable {

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    /**
     * Here ResponseList means the enquiry-type class in this package, not the same-named class in
     * createEnquiryCommunicationAdmin.
     */
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    public final static Creator<AddEnquiryTypeResponse> CREATOR = new Creator<AddEnquiryTypeResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddEnquiryTypeResponse createFromParcel(Parcel in) {
            return new AddEnquiryTypeResponse(in);
        }

        public AddEnquiryTypeResponse[] newArray(int size) {
            return (new AddEnquiryTypeResponse[size]);
        }

    }
            ;
    private final static long serialVersionUID = 4037335743123894188L;

    protected AddEnquiryTypeResponse(Parcel in) {
        // Reads follow the write order, and each cast uses the class loader of the type expected
        // at that position.
        this.attributes=(Attributes) in.readValue(Attributes.class.getClassLoader());
        this.responseList=(ResponseList) in.readValue(ResponseList.class.getClassLoader());

    }

    /**
     * Gson uses this constructor, and both fields begin as null.
     */
    public AddEnquiryTypeResponse() {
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
     * This changes the object it is called on instead of making a copy, and returns that same
     * instance for chaining.
     */
    public AddEnquiryTypeResponse withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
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

    /**
     * Like withAttributes, this changes the current object and returns it.
     */
    public AddEnquiryTypeResponse withResponseList(ResponseList responseList) {
        this.responseList = responseList;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor relies on.
        dest.writeValue(attributes);
        dest.writeValue(responseList);

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
