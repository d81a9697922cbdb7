/*
 * Holds an OTP and a phone number, which Gson maps from the JSON keys otp and phoneno. The object
 * can travel by Java serialization or an Android Parcel. In the Parcel form, writeToParcel and the
 * Parcel constructor both use the order otp then phoneno.
 */
package com.app.retail360retailer.api.ecommerce.data.verifyotp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    @SerializedName("otp")
    @Expose
    private int otp;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    private final static long serialVersionUID = 586342457454536060L;

    protected ResponseList(Parcel in) {
        // Unboxes the Integer that writeValue stored. The read order must match writeToParcel.
        this.otp = ((int) in.readValue((int.class.getClassLoader())));
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    /**
     * Sets both fields as given, with no format check on either.
     */
    public ResponseList(int otp, String phoneno) {

        this.otp = otp;

        this.phoneno = phoneno;
    }

    public int getOtp() {
        return otp;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // otp is boxed to Integer here, which is why the Parcel constructor casts it back.
        dest.writeValue(otp);
        dest.writeValue(phoneno);
    }

    /**
     * Android looks this field up by name when rebuilding instances from a Parcel.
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

}
