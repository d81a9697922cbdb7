/*
 * Models one enquiry type record: a name string and three long values read from organisation_id,
 * enquiery_type_status and last_update_id. Because the numbers are primitive longs, a key missing
 * from the JSON leaves them at 0 instead of null. The with-methods change the object and return it
 * for chaining. The Parcel order is enquiryType, organisationId, enquieryTypeStatus, lastUpdateId.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

    @SerializedName("enquiry_type")
    @Expose
    private String enquiryType;
    @SerializedName("organisation_id")
    @Expose
    private long organisationId;
    /**
     * Gson fills this field only when the JSON key matches the spelling enquiery_type_status
     * exactly, so the annotation must keep that spelling.
     */
    @SerializedName("enquiery_type_status")
    @Expose
    private long enquieryTypeStatus;
    @SerializedName("last_update_id")
    @Expose
    private long lastUpdateId;
    /**
     * Android finds this creator by name to unparcel enquiry type records. newArray returns a
     * typed array of null slots.
     */
    public final static Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    }
            ;
    private final static long serialVersionUID = 2701052204936650249L;

    protected ResponseList(Parcel in) {
        this.enquiryType=(String) in.readValue(String.class.getClassLoader());
        // long.class is a primitive class, so its loader is null; a Long is a built-in Parcel type
        // and is still read back. The result is cast to Long and unboxed, so this slot must hold a
        // non-null Long. writeToParcel guarantees that, because a long always boxes to a value.
        this.organisationId=(Long) in.readValue(long.class.getClassLoader());
        this.enquieryTypeStatus=(Long) in.readValue(long.class.getClassLoader());
        this.lastUpdateId=(Long) in.readValue(long.class.getClassLoader());

    }

    /**
     * Gson uses this constructor: enquiryType starts as null and the three longs start at 0.
     */
    public ResponseList() {
    }

    /**
     *
     * @return
     * The enquiryType
     */
    public String getEnquiryType() {
        return enquiryType;
    }

    /**
     *
     * @param enquiryType
     * The enquiry_type
     */
    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    /**
     * Each with-method sets one field on this instance and returns it, so several can be chained
     * in a single expression.
     */
    public ResponseList withEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
        return this;
    }

    /**
     *
     * @return
     * The organisationId
     */
    public long getOrganisationId() {
        return organisationId;
    }

    /**
     *
     * @param organisationId
     * The organisation_id
     */
    public void setOrganisationId(long organisationId) {
        this.organisationId = organisationId;
    }

    public ResponseList withOrganisationId(long organisationId) {
        this.organisationId = organisationId;
        return this;
    }

    /**
     *
     * @return
     * The enquieryTypeStatus
     */
    public long getEnquieryTypeStatus() {
        return enquieryTypeStatus;
    }

    /**
     *
     * @param enquieryTypeStatus
     * The enquiery_type_status
     */
    public void setEnquieryTypeStatus(long enquieryTypeStatus) {
        this.enquieryTypeStatus = enquieryTypeStatus;
    }

    public ResponseList withEnquieryTypeStatus(long enquieryTypeStatus) {
        this.enquieryTypeStatus = enquieryTypeStatus;
        return this;
    }

    /**
     *
     * @return
     * The lastUpdateId
     */
    public long getLastUpdateId() {
        return lastUpdateId;
    }

    /**
     *
     * @param lastUpdateId
     * The last_update_id
     */
    public void setLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public ResponseList withLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(enquiryType);
        // Each long is boxed to a Long before being written, so an unset field is written as 0,
        // never as null.
        dest.writeValue(organisationId);
        dest.writeValue(enquieryTypeStatus);
        dest.writeValue(lastUpdateId);

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents.
        return 0;
    }

}
