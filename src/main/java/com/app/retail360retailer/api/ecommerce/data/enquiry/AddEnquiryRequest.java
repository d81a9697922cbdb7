/*
 * Builds a request body with an enquiry type string and three long values (organisation id,
 * status, last update id), named for Gson by the JSON keys shown, including the key spelled
 * "enquiery_type_status". Besides plain setters, each field has a with… method that sets it and
 * returns this, so a request can be built in one chained expression. The longs are primitives, so
 * any that are never set are sent as 0 rather than left out. The Parcelable methods box each long
 * into a Long and write and read the four values in the same order.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddEnquiryRequest implements Serializable, Parcelable
{

    @SerializedName("enquiry_type")
    @Expose
    private String enquiryType;
    @SerializedName("organisation_id")
    @Expose
    private long organisationId;
    @SerializedName("enquiery_type_status")
    @Expose
    private long enquieryTypeStatus;
    @SerializedName("last_update_id")
    @Expose
    private long lastUpdateId;
    private final static long serialVersionUID = 6188772696450827699L;

    protected AddEnquiryRequest(Parcel in) {
        this.enquiryType = ((String) in.readValue((String.class.getClassLoader())));
        // long.class is a primitive class with no class loader, so null is passed here; decoding a
        // boxed Long needs none, and the Long is then unboxed into the field.
        this.organisationId = ((Long) in.readValue((long.class.getClassLoader())));
        this.enquieryTypeStatus = ((Long) in.readValue((long.class.getClassLoader())));
        this.lastUpdateId = ((Long) in.readValue((long.class.getClassLoader())));
    }

    public AddEnquiryRequest() {
    }

    public String getEnquiryType() {
        return enquiryType;
    }

    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    /**
     * Returns this so calls chain: new
     * AddEnquiryRequest().withEnquiryType(t).withOrganisationId(5).withLastUpdateId(9) leaves the
     * status at 0.
     */
    public AddEnquiryRequest withEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
        return this;
    }

    public long getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(long organisationId) {
        this.organisationId = organisationId;
    }

    public AddEnquiryRequest withOrganisationId(long organisationId) {
        this.organisationId = organisationId;
        return this;
    }

    public long getEnquieryTypeStatus() {
        return enquieryTypeStatus;
    }

    public void setEnquieryTypeStatus(long enquieryTypeStatus) {
        this.enquieryTypeStatus = enquieryTypeStatus;
    }

    public AddEnquiryRequest withEnquieryTypeStatus(long enquieryTypeStatus) {
        this.enquieryTypeStatus = enquieryTypeStatus;
        return this;
    }

    public long getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public AddEnquiryRequest withLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
        return this;
    }

    public static final Creator<AddEnquiryRequest> CREATOR = new Creator<AddEnquiryRequest>() {


        @Override
        public AddEnquiryRequest createFromParcel(Parcel in) {
            return new AddEnquiryRequest(in);
        }

        @Override
        public AddEnquiryRequest[] newArray(int size) {
            return (new AddEnquiryRequest[size]);
        }

    }
            ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: the string first, then the three longs,
        // each autoboxed to Long by writeValue.
        dest.writeValue(enquiryType);
        dest.writeValue(organisationId);
        dest.writeValue(enquieryTypeStatus);
        dest.writeValue(lastUpdateId);
    }

}
