/*
 * Holds registration data for JSON under the snake_case keys from SerializedName: a phone number,
 * an email, a registration type code, a device token and a head-office-login flag. It can also be
 * passed between Android components as a Parcelable. No constructor sets fields, so callers fill
 * the object through the setters. Any field left null is omitted from Gson output by default.
 */
package com.app.retail360retailer.api.ecommerce.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoRegisterRequest implements Serializable, Parcelable {

    @Expose
    @SerializedName("phoneno")
    private String phoneno;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("registration_type")
    private Integer registrationType;
    @Expose
    @SerializedName("device_token")
    private String deviceToken;
    /**
     * The field keeps its snake_case name, so its accessors are getIs_head_office_login and
     * setIs_head_office_login. Renaming the field alone would not change the JSON key, because
     * SerializedName fixes it.
     */
    @Expose
    @SerializedName("is_head_office_login")
    private Integer is_head_office_login;
    /**
     * Must stay unchanged for Java serialization to read instances written before. Being static,
     * it is not part of the JSON.
     */
    private final static long serialVersionUID = 5485433003560354773L;

    /**
     * No args constructor for use in serialization
     *
     */
    public DoRegisterRequest() {
    }


    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(Integer registrationType) {
        this.registrationType = registrationType;
    }

    public Integer getIs_head_office_login() {
        return is_head_office_login;
    }

    public void setIs_head_office_login(Integer is_head_office_login) {
        this.is_head_office_login = is_head_office_login;
    }

    /**
     * Reads five values in the order phoneno, email, registrationType, deviceToken,
     * is_head_office_login. This must match writeToParcel one for one, or later fields are cast
     * from the wrong entry.
     */
    protected DoRegisterRequest(Parcel in) {
        phoneno = (String) in.readValue(Integer.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        // The cast to Integer holds because writeToParcel writes registrationType third, as a
        // boxed Integer or a null marker.
        registrationType = (Integer) in.readValue(Integer.class.getClassLoader());
        deviceToken = (String) in.readValue(String.class.getClassLoader());
        is_head_office_login = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Writes five boxed values. Null is allowed for each because writeValue records a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(phoneno);
        dest.writeValue(email);
        dest.writeValue(registrationType);
        dest.writeValue(deviceToken);
        dest.writeValue(is_head_office_login);
    }

    /**
     * Zero because the parcel holds only strings and boxed integers, with no file descriptors.
     */
    @Override public int describeContents() { return 0; }

    public static final Parcelable.Creator<DoRegisterRequest> CREATOR = new Parcelable.Creator<DoRegisterRequest>() {
        @Override
        public DoRegisterRequest createFromParcel(Parcel in) {
            return new DoRegisterRequest(in);
        }

        @Override
        public DoRegisterRequest[] newArray(int size) {
            return new DoRegisterRequest[size];
        }
    };

}
