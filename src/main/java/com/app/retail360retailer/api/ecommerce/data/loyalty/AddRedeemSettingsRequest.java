/*
 * Holds seven redeem settings values for an organisation as a Gson-mapped request body. Every
 * value except the organisation id and last update id is a String, so the caller's text is sent
 * unchanged. For Parcel support, writeToParcel writes all seven values in declaration order, and
 * the protected constructor reads them back in that same order. Serializable covers plain Java
 * serialization. The getters and setters only store and return values.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddRedeemSettingsRequest implements Serializable,Parcelable
{

    private final static long serialVersionUID = 3138209071447618153L;
    /**
     * It is named like a flag but typed as a String, so the exact text the caller sets is sent,
     * with no conversion to a boolean.
     */
    @SerializedName("is_apply_for_online_user")
    @Expose
    private String isApplyForOnlineUser;
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("point_value_in_rs")
    @Expose
    private String pointValueInRs;
    /**
     * The percentage and absolute value fields are independent Strings; nothing here checks that
     * either one is numeric or that only one is set.
     */
    @SerializedName("maximum_amount_percentage")
    @Expose
    private String maximumAmountPercentage;
    @SerializedName("maximum_amount_absolute_value")
    @Expose
    private String maximumAmountAbsoluteValue;
    /**
     * Integer rather than int, so an id that is never set stays null. Gson leaves null fields out
     * by default instead of sending 0.
     */
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel calls the protected
     * constructor, and newArray returns an empty array of the given size.
     */
    public final static Creator<AddRedeemSettingsRequest> CREATOR = new Creator<AddRedeemSettingsRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddRedeemSettingsRequest createFromParcel(Parcel in) {
            return new AddRedeemSettingsRequest(in);
        }

        public AddRedeemSettingsRequest[] newArray(int size) {
            return (new AddRedeemSettingsRequest[size]);
        }

    }
            ;

    /**
     * The seven reads must match the writer one for one. For example, the fifth value read is the
     * absolute value, because it is also the fifth value written. Adding or reordering a line on
     * only one side shifts every later field.
     */
    protected AddRedeemSettingsRequest(Parcel in) {
        this.isApplyForOnlineUser = ((String) in.readValue((Integer.class.getClassLoader())));
        this.point = ((String) in.readValue((Integer.class.getClassLoader())));
        this.pointValueInRs = ((String) in.readValue((Integer.class.getClassLoader())));
        this.maximumAmountPercentage = ((String) in.readValue((Integer.class.getClassLoader())));
        this.maximumAmountAbsoluteValue = ((String) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public AddRedeemSettingsRequest() {
    }

    public String getIsApplyForOnlineUser() {
        return isApplyForOnlineUser;
    }

    public void setIsApplyForOnlineUser(String isApplyForOnlineUser) {
        this.isApplyForOnlineUser = isApplyForOnlineUser;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointValueInRs() {
        return pointValueInRs;
    }

    public void setPointValueInRs(String pointValueInRs) {
        this.pointValueInRs = pointValueInRs;
    }

    public String getMaximumAmountPercentage() {
        return maximumAmountPercentage;
    }

    public void setMaximumAmountPercentage(String maximumAmountPercentage) {
        this.maximumAmountPercentage = maximumAmountPercentage;
    }

    public String getMaximumAmountAbsoluteValue() {
        return maximumAmountAbsoluteValue;
    }

    public void setMaximumAmountAbsoluteValue(String maximumAmountAbsoluteValue) {
        this.maximumAmountAbsoluteValue = maximumAmountAbsoluteValue;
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
     * This order defines the Parcel layout that the protected constructor relies on. Keep both in
     * step whenever a field is added.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isApplyForOnlineUser);
        dest.writeValue(point);
        dest.writeValue(pointValueInRs);
        dest.writeValue(maximumAmountPercentage);
        dest.writeValue(maximumAmountAbsoluteValue);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
    }

    /**
     * Returns zero because none of the values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
