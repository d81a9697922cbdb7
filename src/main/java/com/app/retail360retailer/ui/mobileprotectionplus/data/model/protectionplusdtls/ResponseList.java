/*
 * Holds one row of the plan details list: plan_id, ret_code, a validity period, three amounts and
 * last-update values, bound by Gson from the snake_case JSON keys in the annotations. Every field
 * is a boxed Integer or a String, so an absent key leaves it null. writeToParcel and the Parcel
 * constructor move all eight values in declaration order. Values are read by position, so adding,
 * removing or reordering a field in only one of the two methods shifts every later value into the
 * wrong field, and the casts can then throw ClassCastException.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.protectionplusdtls;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {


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

    };
    private final static long serialVersionUID = -8196121790033439378L;
    @SerializedName("plan_id")
    @Expose
    private Integer planId;
    @SerializedName("ret_code")
    @Expose
    private String retCode;
    @SerializedName("validity_period")
    @Expose
    private Integer validityPeriod;
    /**
     * Gson reads the amount keys as whole numbers, so a fractional JSON value such as 10.5 fails
     * parsing instead of being rounded. No relation between the starting, ending and paid amounts
     * is checked here.
     */
    @SerializedName("starting_amt")
    @Expose
    private Integer startingAmt;
    @SerializedName("ending_amt")
    @Expose
    private Integer endingAmt;
    @SerializedName("paid_amt")
    @Expose
    private Integer paidAmt;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * Kept as the raw JSON string; this class does no date parsing or format check.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;

    protected ResponseList(Parcel in) {
        this.planId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // String's class loader is the bootstrap loader, so null is passed here, and readValue
        // still returns String values without needing a loader.
        this.retCode = ((String) in.readValue((String.class.getClassLoader())));
        this.validityPeriod = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.startingAmt = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.endingAmt = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.paidAmt = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public Integer getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(Integer validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public Integer getStartingAmt() {
        return startingAmt;
    }

    public void setStartingAmt(Integer startingAmt) {
        this.startingAmt = startingAmt;
    }

    public Integer getEndingAmt() {
        return endingAmt;
    }

    public void setEndingAmt(Integer endingAmt) {
        this.endingAmt = endingAmt;
    }

    public Integer getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(Integer paidAmt) {
        this.paidAmt = paidAmt;
    }

    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    /**
     * Each null field is written as a null marker, so a row with only planId 7 set reads back as 7
     * followed by seven nulls.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(planId);
        dest.writeValue(retCode);
        dest.writeValue(validityPeriod);
        dest.writeValue(startingAmt);
        dest.writeValue(endingAmt);
        dest.writeValue(paidAmt);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
    }

    public int describeContents() {
        return 0;
    }

}
