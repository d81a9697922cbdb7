/*
 * Holds one enquiry record from a list reply: enquiry and user ids, enquiry type, last update
 * timestamp as text, first and last name, phone, closing date text and a status code. Gson maps
 * each field by its @SerializedName key, so Java field names and declaration order do not affect
 * the JSON. The Parcel order is a separate contract fixed by writeToParcel, and it differs from
 * the declaration order: the two fields declared first are parcelled last. Phone, closing date and
 * status have no with… method and can only be set through their setters.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{
    @SerializedName("date_of_closer")
    @Expose
    private String date_of_closer;
    /**
     * Boxed, unlike the ids, so an absent status stays null; callers that unbox it to int will
     * throw NullPointerException on such a record.
     */
    @SerializedName("enquiery_status")
    @Expose
    private Integer enquiery_status;
    /**
     * A primitive long, so a record whose JSON lacks "enquiry_id" gets 0, and that cannot be told
     * apart from a real id of 0.
     */
    @SerializedName("enquiry_id")
    @Expose
    private long enquiryId;
    @SerializedName("user_id")
    @Expose
    private long userId;
    @SerializedName("enquiry_type")
    @Expose
    private String enquiryType;
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    private final static long serialVersionUID = 919197223367780380L;


    public Integer getEnquiery_status() {
        return enquiery_status;
    }

    public void setEnquiery_status(Integer enquiery_status) {
        this.enquiery_status = enquiery_status;
    }

    public String getDate_of_closer() {
        return date_of_closer;
    }

    public void setDate_of_closer(String date_of_closer) {
        this.date_of_closer = date_of_closer;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    /**
     * Reads the nine values in exactly the order writeToParcel writes them, ending with
     * date_of_closer and enquiery_status.
     */
    protected ResponseList(Parcel in) {
        // long.class has no class loader, so null is passed; readValue still returns a Long, which
        // is unboxed into the primitive field.
        this.enquiryId = ((Long) in.readValue((long.class.getClassLoader())));
        this.userId = ((Long) in.readValue((long.class.getClassLoader())));
        this.enquiryType = ((String) in.readValue((String.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
        this.firstName = ((String) in.readValue((String.class.getClassLoader())));
        this.lastName = ((String) in.readValue((String.class.getClassLoader())));
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.date_of_closer = ((String) in.readValue((String.class.getClassLoader())));
        this.enquiery_status = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public long getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(long enquiryId) {
        this.enquiryId = enquiryId;
    }

    /**
     * Chaining setter: new ResponseList().withEnquiryId(12).withUserId(3) yields a record with
     * enquiryId 12, userId 3 and every other field null.
     */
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

    public String getEnquiryType() {
        return enquiryType;
    }

    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    public ResponseList withEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public ResponseList withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public ResponseList withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * Android looks up this Creator by name, and GetEnquiryList's readList also uses it to rebuild
     * each list element through the Parcel constructor.
     */
    public static final Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    }
            ;

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nine writes, with the ids first and the status last; a new field added here without the
     * matching read in the Parcel constructor shifts every later value and breaks the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(enquiryId);
        dest.writeValue(userId);
        dest.writeValue(enquiryType);
        dest.writeValue(lastUpdateTs);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(phoneno);
        dest.writeValue(date_of_closer);
        dest.writeValue(enquiery_status);
    }

}
