/*
 * One entry of the referral history, made of three strings taken from the JSON keys
 * "referal_customer_name", "referral_code" and "refferd_customer_name". Gson matches these keys
 * exactly as spelled. Each field has a getter, a setter and a with-method that returns this.
 * Parcelling writes the three values in declaration order, and the Parcel constructor reads them
 * in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data.referral.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, android.os.Parcelable
{

    /**
     * Java deserialization checks this value, so changing it makes instances serialized earlier
     * fail to load.
     */
    private final static long serialVersionUID = -3238773203969634792L;
    /**
     * Gson matches the key string, not the Java field name, so the field can be renamed freely but
     * the key must stay as written.
     */
    @SerializedName("referal_customer_name")
    @Expose
    private String referalCustomerName;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("refferd_customer_name")
    @Expose
    private String refferdCustomerName;
    /**
     * Android looks up this public static field named CREATOR by reflection when unparcelling, so
     * it must keep exactly that name.
     */
    public final static Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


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

    protected ResponseList(Parcel in) {
        // readValue gives back null when null was written, so fields that were never set come back
        // as null after a round trip.
        this.referalCustomerName = ((String) in.readValue((String.class.getClassLoader())));
        this.referralCode = ((String) in.readValue((String.class.getClassLoader())));
        this.refferdCustomerName = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public String getReferalCustomerName() {
        return referalCustomerName;
    }

    public void setReferalCustomerName(String referalCustomerName) {
        this.referalCustomerName = referalCustomerName;
    }

    /**
     * Returns this, so several with-calls can build a whole entry in one expression.
     */
    public ResponseList withReferalCustomerName(String referalCustomerName) {
        this.referalCustomerName = referalCustomerName;
        return this;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public ResponseList withReferralCode(String referralCode) {
        this.referralCode = referralCode;
        return this;
    }

    public String getRefferdCustomerName() {
        return refferdCustomerName;
    }

    public void setRefferdCustomerName(String refferdCustomerName) {
        this.refferdCustomerName = refferdCustomerName;
    }

    public ResponseList withRefferdCustomerName(String refferdCustomerName) {
        this.refferdCustomerName = refferdCustomerName;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(referalCustomerName);
        dest.writeValue(referralCode);
        dest.writeValue(refferdCustomerName);
    }

}
