/*
 * Requests a one-time code for a phone number, with an optional email, sent as JSON under the keys
 * phoneno and email and passable as a Parcelable. The one-argument constructor sets only phoneno
 * and leaves email null until setEmail is called. Since Gson skips null fields by default, such a
 * request carries just the phone number.
 */
package com.app.retail360retailer.api.ecommerce.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OTPRequest implements Serializable, Parcelable {

    @Expose
    @SerializedName("phoneno")
    private String phoneno;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Kept fixed so that Java serialization still accepts instances written before. It is static,
     * so Gson does not emit it.
     */
    private final static long serialVersionUID = -5309578276219647575L;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public OTPRequest() {
    }

    public OTPRequest(String phoneno) {
        super();
        this.phoneno = phoneno;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    /**
     * Restores phoneno and email, matching the values writeToParcel writes.
     */
    protected OTPRequest(Parcel in) {
        phoneno = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null email is written as a null marker, which readValue turns back into null.
        dest.writeValue(phoneno);
        dest.writeValue(email);
    }

    @Override public int describeContents() { return 0; }

    public static final Parcelable.Creator<OTPRequest> CREATOR = new Parcelable.Creator<OTPRequest>() {
        @Override
        public OTPRequest createFromParcel(Parcel in) {
            return new OTPRequest(in);
        }

        @Override
        public OTPRequest[] newArray(int size) {
            return new OTPRequest[size];
        }
    };

}
