/*
 * Holds the general loyalty settings that are sent as a JSON request body, and lets the same
 * object move between Android components as a Parcelable or a Serializable. Gson maps each field
 * to its snake_case key. For Parcel support, writeToParcel writes the four fields with writeValue
 * in one fixed order, and the protected constructor reads them back in that same order, so the two
 * lists must change together.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddGeneralLoyalityPointRequest implements Serializable,Parcelable
{

    /**
     * Fixed value, so Java-serialized instances still match after unrelated edits to the class.
     */
    private final static long serialVersionUID = -2961152459244101327L;
    /**
     * Kept as a String, so the numeric text goes to the server exactly as set, with no parsing or
     * range check in this class.
     */
    @SerializedName("signup_point")
    @Expose
    private String signupPoint;
    @SerializedName("per_transaction_percentage")
    @Expose
    private String perTransactionPercentage;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * Android uses this to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates a null-filled array of the requested size.
     */
    public final static Creator<AddGeneralLoyalityPointRequest> CREATOR = new Creator<AddGeneralLoyalityPointRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddGeneralLoyalityPointRequest createFromParcel(Parcel in) {
            return new AddGeneralLoyalityPointRequest(in);
        }

        public AddGeneralLoyalityPointRequest[] newArray(int size) {
            return (new AddGeneralLoyalityPointRequest[size]);
        }

    }
            ;

    /**
     * Reads in the order writeToParcel writes: signup point, percentage, organisation id, last
     * update id. A field written as null reads back as null, so unset values survive the round
     * trip.
     */
    protected AddGeneralLoyalityPointRequest(Parcel in) {
        this.signupPoint = ((String) in.readValue((Integer.class.getClassLoader())));
        this.perTransactionPercentage = ((String) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public AddGeneralLoyalityPointRequest() {
    }

    public String getSignupPoint() {
        return signupPoint;
    }

    public void setSignupPoint(String signupPoint) {
        this.signupPoint = signupPoint;
    }

    public String getPerTransactionPercentage() {
        return perTransactionPercentage;
    }

    public void setPerTransactionPercentage(String perTransactionPercentage) {
        this.perTransactionPercentage = perTransactionPercentage;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    /**
     * A new field must be written here at the same position the constructor reads it, or every
     * later value lands in the wrong field and the casts there throw ClassCastException.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(signupPoint);
        dest.writeValue(perTransactionPercentage);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
