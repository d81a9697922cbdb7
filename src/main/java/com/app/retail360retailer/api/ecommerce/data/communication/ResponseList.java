/*
 * Describes one communication entry tied to an enquiry, a user and an organisation, as Gson fills
 * it from JSON keys such as communication_id and text. The object can cross Android component
 * boundaries as a Parcelable or be stored with Java serialization. writeToParcel writes the ten
 * fields one by one, and the Parcel constructor reads them back in exactly that order. Adding,
 * removing or reordering a field on one side without the other shifts every later value and breaks
 * the casts. Each field has a plain setter and a with* variant that returns this for chaining.
 */
package com.app.retail360retailer.api.ecommerce.data.communication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    /**
     * The ids, status and lastUpdateId are primitive longs, so a key missing from the JSON leaves
     * them at 0 rather than null.
     */
    @SerializedName("communication_id")
    @Expose
    private long communicationId;
    @SerializedName("enquiry_id")
    @Expose
    private long enquiryId;
    @SerializedName("user_id")
    @Expose
    private long userId;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Unlike the long fields, role is an Integer, so it stays null when the JSON omits it; callers
     * that unbox it must check first.
     */
    @SerializedName("role")
    @Expose
    private Integer role;
    @SerializedName("organisation_id")
    @Expose
    private long organisationId;
    @SerializedName("status")
    @Expose
    private long status;
    @SerializedName("last_update_id")
    @Expose
    private long lastUpdateId;
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    /**
     * Kept fixed so that an object serialized by one build can still be read by another while the
     * fields stay compatible.
     */
    private final static long serialVersionUID = -6325611421657559919L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ResponseList() {
    }

    /**
     * readValue returns a boxed Long for each long field, which the (long) cast unboxes; this
     * works because writeToParcel always writes a non-null Long for a primitive field.
     */
    protected ResponseList(Parcel in) {
        this.communicationId = ((long) in.readValue((long.class.getClassLoader())));
        this.enquiryId = ((long) in.readValue((long.class.getClassLoader())));
        this.userId = ((long) in.readValue((long.class.getClassLoader())));
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        // role is cast to Integer and not unboxed, so a null written by writeToParcel comes back
        // as null.
        this.role = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((long) in.readValue((long.class.getClassLoader())));
        this.status = ((long) in.readValue((long.class.getClassLoader())));
        this.lastUpdateId = ((long) in.readValue((long.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
    }

    public long getCommunicationId() {
        return communicationId;
    }

    public void setCommunicationId(long communicationId) {
        this.communicationId = communicationId;
    }

    public ResponseList withCommunicationId(long communicationId) {
        this.communicationId = communicationId;
        return this;
    }

    public long getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(long enquiryId) {
        this.enquiryId = enquiryId;
    }

    public ResponseList withEnquiryId(long enquiryId) {
        this.enquiryId = enquiryId;
        return this;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public ResponseList withUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ResponseList withText(String text) {
        this.text = text;
        return this;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ResponseList withImage(String image) {
        this.image = image;
        return this;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public ResponseList withRole(Integer role) {
        this.role = role;
        return this;
    }

    public long getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(long organisationId) {
        this.organisationId = organisationId;
    }

    public ResponseList withOrganisationId(long organisationId) {
        this.organisationId = organisationId;
        return this;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public ResponseList withStatus(long status) {
        this.status = status;
        return this;
    }

    public long getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public ResponseList withLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
        return this;
    }

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public ResponseList withLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
        return this;
    }

    /**
     * writeValue records a type tag before each value, which lets the Parcel constructor read it
     * back with readValue; text, image, role and lastUpdateTs may be null here.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(communicationId);
        dest.writeValue(enquiryId);
        dest.writeValue(userId);
        dest.writeValue(text);
        dest.writeValue(image);
        dest.writeValue(role);
        dest.writeValue(organisationId);
        dest.writeValue(status);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android framework to rebuild objects from a Parcel; newArray lets it allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    };

}
