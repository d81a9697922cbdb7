/*
 * Reports a share event as three integer identifiers: a source type, a source id and an
 * organisation id. They are serialized as JSON under snake_case keys and can be parcelled between
 * Android components. All three are boxed Integers set only through setters, so any left unset
 * stays null, is dropped from Gson output by default and travels through a Parcel as a null
 * marker. writeToParcel and the Parcel constructor handle the fields in the same order. Swapping
 * one side would move one id into another field with no cast error, since all three are Integers.
 */
package com.app.retail360retailer.api.ecommerce.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareTrackingRequest implements Serializable, Parcelable {

    @Expose
    @SerializedName("source_type")
    private Integer sourceType;
    @Expose
    @SerializedName("source_id")
    private Integer sourceId;
    @Expose
    @SerializedName("organisation_id")
    private Integer organisationId;
    /**
     * Fixed so that instances serialized earlier remain readable.
     */
    private final static long serialVersionUID = 3602810133634755500L;

    /**
     * No args constructor for use in serialization
     *
     */
    public ShareTrackingRequest() {
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    protected ShareTrackingRequest(Parcel in) {
        sourceType = (Integer) in.readValue(Integer.class.getClassLoader());
        sourceId = (Integer) in.readValue(Integer.class.getClassLoader());
        organisationId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sourceType);
        dest.writeValue(sourceId);
        dest.writeValue(organisationId);
    }

    @Override public int describeContents() { return 0; }

    public static final Parcelable.Creator<ShareTrackingRequest> CREATOR = new Parcelable.Creator<ShareTrackingRequest>() {
        @Override
        public ShareTrackingRequest createFromParcel(Parcel in) {
            return new ShareTrackingRequest(in);
        }

        @Override
        public ShareTrackingRequest[] newArray(int size) {
            return new ShareTrackingRequest[size];
        }
    };

}
