/*
 * Holds one loyalty record: its id, amount, type, organisation, status and last-update fields,
 * mapped by Gson from snake_case JSON keys. All numeric fields are boxed types, so a key missing
 * from the JSON leaves the field null rather than 0. writeToParcel writes the seven fields in
 * order, and the Parcel constructor reads them back in that same order. writeValue tags each value
 * with its type, so nulls survive the round trip.
 */
package com.app.retail360retailer.api.ecommerce.data.referral;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    /**
     * Gson matches the SerializedName string, not the field name, against the JSON key, so the
     * annotation value must stay as it is even if the field is renamed.
     */
    @SerializedName("loyality_id")
    @Expose
    private Long loyalityId;
    /**
     * Float rather than Long like the other numbers, so a fractional amount such as 12.5 is kept.
     */
    @SerializedName("loyality_amount")
    @Expose
    private Float loyalityAmount;
    @SerializedName("loyality_type")
    @Expose
    private Long loyalityType;
    @SerializedName("organisation_id")
    @Expose
    private Long organisationId;
    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("last_update_id")
    @Expose
    private Long lastUpdateId;
    /**
     * Kept as the raw string from the JSON; no parsing into a date or time happens here.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    private final static long serialVersionUID = 2746357817481492688L;


    public final static Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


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
     * Each readValue returns the boxed object or null exactly as written. The casts depend on the
     * written order: if the order were swapped, a Float would be cast to Long and throw
     * ClassCastException.
     */
    protected ResponseList(Parcel in) {
        this.loyalityId = ((Long) in.readValue((Long.class.getClassLoader())));
        // The amount sits second in the Parcel, matching the second writeValue in writeToParcel.
        this.loyalityAmount = ((Float) in.readValue((Float.class.getClassLoader())));
        this.loyalityType = ((Long) in.readValue((Long.class.getClassLoader())));
        this.organisationId = ((Long) in.readValue((Long.class.getClassLoader())));
        this.status = ((Long) in.readValue((Long.class.getClassLoader())));
        this.lastUpdateId = ((Long) in.readValue((Long.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    /**
     *
     * @return
     * The loyalityId
     */
    public Long getLoyalityId() {
        // May return null when the JSON lacked the key; unboxing the result to a primitive long
        // without a check throws NullPointerException.
        return loyalityId;
    }

    /**
     *
     * @param loyalityId
     * The loyality_id
     */
    public void setLoyalityId(Long loyalityId) {
        this.loyalityId = loyalityId;
    }

    /**
     *
     * @return
     * The loyalityAmount
     */
    public Float getLoyalityAmount() {
        // May be null, for the same reason as the other boxed fields.
        return loyalityAmount;
    }

    /**
     *
     * @param loyalityAmount
     * The loyality_amount
     */
    public void setLoyalityAmount(Float loyalityAmount) {
        this.loyalityAmount = loyalityAmount;
    }

    /**
     *
     * @return
     * The loyalityType
     */
    public Long getLoyalityType() {
        return loyalityType;
    }

    /**
     *
     * @param loyalityType
     * The loyality_type
     */
    public void setLoyalityType(Long loyalityType) {
        this.loyalityType = loyalityType;
    }

    /**
     *
     * @return
     * The organisationId
     */
    public Long getOrganisationId() {
        return organisationId;
    }

    /**
     *
     * @param organisationId
     * The organisation_id
     */
    public void setOrganisationId(Long organisationId) {
        this.organisationId = organisationId;
    }

    /**
     *
     * @return
     * The status
     */
    public Long getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(Long status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The lastUpdateId
     */
    public Long getLastUpdateId() {
        return lastUpdateId;
    }

    /**
     *
     * @param lastUpdateId
     * The last_update_id
     */
    public void setLastUpdateId(Long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    /**
     *
     * @return
     * The lastUpdateTs
     */
    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    /**
     *
     * @param lastUpdateTs
     * The last_update_ts
     */
    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these seven writes is the contract with the Parcel constructor; add any new
        // field at the same position in both.
        dest.writeValue(loyalityId);
        dest.writeValue(loyalityAmount);
        dest.writeValue(loyalityType);
        dest.writeValue(organisationId);
        dest.writeValue(status);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
