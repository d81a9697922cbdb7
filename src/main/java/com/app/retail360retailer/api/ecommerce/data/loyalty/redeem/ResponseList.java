/*
 * Carries the result of one redeem call: customer, organisation and transaction ids, the redeemed
 * amount, and remarks, mapped by Gson from snake_case JSON keys. RedeemResponse holds one instance
 * and parcels it with writeValue, which reaches writeToParcel here; the Parcel constructor reads
 * the six values back in the same order. All numbers are boxed Integers, so an absent key stays
 * null.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.redeem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList  implements Serializable ,Parcelable{

    @Expose
    @SerializedName("customer_id")
    private Integer customerId;
    @Expose
    @SerializedName("last_update_id")
    private Integer lastUpdateId;
    @Expose
    @SerializedName("organisation_id")
    private Integer organisationId;
    /**
     * Because this is an Integer, a JSON value with a fraction such as 12.5 makes Gson throw
     * JsonSyntaxException instead of rounding.
     */
    @Expose
    @SerializedName("redeem_amount")
    private Integer redeemAmount;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("transaction_id")
    private Integer transactionId;
    private final static long serialVersionUID = -8768743931942128523L;

    /**
     * Reads customerId, lastUpdateId, organisationId, redeemAmount, remarks and transactionId in
     * exactly the order writeToParcel writes them.
     */
    protected ResponseList(Parcel in) {

        this.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.redeemAmount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.remarks = ((String) in.readValue((String.class.getClassLoader())));
        this.transactionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }


    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getRedeemAmount() {
        return redeemAmount;
    }

    public void setRedeemAmount(Integer redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }
    /**
     * A new field needs a write here and a read at the same position in the Parcel constructor.
     * Otherwise later values shift, and the String cast for remarks, for example, fails with
     * ClassCastException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(customerId);
        dest.writeValue(lastUpdateId);
        dest.writeValue(organisationId);
        dest.writeValue(redeemAmount);
        dest.writeValue(remarks);
        dest.writeValue(transactionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when a RedeemResponse is read back, and uses it to rebuild
     * the nested instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };
}
