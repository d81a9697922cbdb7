/*
 * Gathers the dashboard's parts: a credit summary, a redeem summary, one Integer setting and seven
 * String settings, which Gson reads from their snake_case keys. Point and percentage values are
 * kept as String, as the JSON mapping declares them. As a Parcelable, writeToParcel writes ten
 * entries and the Parcel constructor reads them back in the same order. Nested objects and the
 * Integer go through writeValue and readValue; the strings go through writeString and readString.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    private final static long serialVersionUID = -3070070653441495022L;
    @SerializedName("credit_data")
    @Expose
    private CreditData creditData;
    @SerializedName("redeem_data")
    @Expose
    private RedeemData redeemData;
    @SerializedName("setting_value")
    @Expose
    private Integer setting_value;

    /**
     * This getter and its setter use isApplyForOnlineUser, which is declared further down; Java
     * allows a field to be used before its declaration inside methods.
     */
    public String getIsApplyForOnlineUser() {
        return isApplyForOnlineUser;
    }

    public void setIsApplyForOnlineUser(String isApplyForOnlineUser) {
        this.isApplyForOnlineUser = isApplyForOnlineUser;
    }

    @SerializedName("maximum_amount_absolute_value")
    @Expose
    private String maximumAmountAbsoluteValue;
    @SerializedName("maximum_amount_percentage")
    @Expose
    private String maximumAmountPercentage;
    @SerializedName("signup_point")
    @Expose
    private String signupPoint;
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("point_value_in_rs")
    @Expose
    private String pointValueInRs;
    @SerializedName("per_transaction_percentage")
    @Expose
    private String perTransactionPercentage;
    @SerializedName("is_apply_for_online_user")
    @Expose
    private String isApplyForOnlineUser;
    /**
     * Looked up by name through reflection when GetLoyaltyDashBoard reads a ResponseList with
     * readValue.
     */
    public final static Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in)
        {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size)
        {
            return (new ResponseList[size]);
        }

    }
            ;


    public Integer getSetting_value() {
        return setting_value;
    }

    public void setSetting_value(Integer setting_value) {
        this.setting_value = setting_value;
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




    /**
     * Every field is read back in the order writeToParcel wrote it.
     */
    protected ResponseList(Parcel in)
    {
        this.creditData = ((CreditData) in.readValue((CreditData.class.getClassLoader())));
        this.redeemData = ((RedeemData) in.readValue((RedeemData.class.getClassLoader())));
        // Read with readValue, not readInt, because writeToParcel used writeValue; this keeps a
        // null Integer as null.
        this.setting_value = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readString returns null where writeString was given null, so keys missing from the JSON
        // stay null after the round trip.
        this.maximumAmountAbsoluteValue = in.readString();
        this.maximumAmountPercentage = in.readString();
        this.signupPoint = in.readString();
        this.point = in.readString();
        this.pointValueInRs = in.readString();
        this.perTransactionPercentage = in.readString();
        this.isApplyForOnlineUser = in.readString();
    }

    public ResponseList()
    {
    }

    public CreditData getCreditData()
    {
        return creditData;
    }

    public void setCreditData(CreditData creditData)
    {
        this.creditData = creditData;
    }

    public RedeemData getRedeemData()
    {
        return redeemData;
    }

    public void setRedeemData(RedeemData redeemData)
    {
        this.redeemData = redeemData;
    }

    /**
     * A new field must be added here and at the same position in the Parcel constructor; a
     * mismatch shifts every later read onto the wrong value.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue writes the class name of each nested object and then calls its own
        // writeToParcel.
        dest.writeValue(creditData);
        dest.writeValue(redeemData);
        dest.writeValue(setting_value);
        // writeString writes no type tag, so these seven entries can only be read back with
        // readString, in this order.
        dest.writeString(maximumAmountAbsoluteValue);
        dest.writeString(maximumAmountPercentage);
        dest.writeString(signupPoint);
        dest.writeString(point);
        dest.writeString(pointValueInRs);
        dest.writeString(perTransactionPercentage);
        dest.writeString(isApplyForOnlineUser);
    }

    public int describeContents()
    {
        return 0;
    }

}
