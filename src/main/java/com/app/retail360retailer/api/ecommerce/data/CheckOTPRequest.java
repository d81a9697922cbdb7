/*
 * Carries a phone number and a one-time code as JSON under the keys from SerializedName, and can
 * also move between Android components as a Parcelable or through Java serialization. The Parcel
 * constructor reads the two strings in the same order that writeToParcel writes them, phoneno then
 * otp, so any new field must be added at the same position in both.
 */
package com.app.retail360retailer.api.ecommerce.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckOTPRequest implements Serializable, Parcelable {

    @Expose
    @SerializedName("phoneno")
    private String phoneno;
    @Expose
    @SerializedName("otp")
    private String otp;
    /**
     * Kept fixed so that Java serialization still accepts instances written earlier. Because the
     * field is static, Gson leaves it out of the JSON.
     */
    private final static long serialVersionUID = -4883899119885907597L;

    /**
     * No args constructor for use in serialization
     *
     */
    public CheckOTPRequest() {
    }

    public CheckOTPRequest(String phoneno, String otp) {
        super();
        this.phoneno = phoneno;
        this.otp = otp;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    protected CheckOTPRequest(Parcel in) {
        // readValue returns null where writeValue recorded a null, so either field can round-trip
        // as null.
        phoneno = (String) in.readValue(String.class.getClassLoader());
        otp = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(phoneno);
        dest.writeValue(otp);
    }

    @Override public int describeContents() { return 0; }

    public static final Parcelable.Creator<CheckOTPRequest> CREATOR = new Parcelable.Creator<CheckOTPRequest>() {
        @Override
        public CheckOTPRequest createFromParcel(Parcel in) {
            return new CheckOTPRequest(in);
        }

        @Override
        public CheckOTPRequest[] newArray(int size) {
            return new CheckOTPRequest[size];
        }
    };

}
