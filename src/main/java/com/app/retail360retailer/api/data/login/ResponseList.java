/*
 * Holds one login record as Gson maps it from the au_ keys of a reply: a numeric id and five
 * strings. Values move through Android parcels field by field, and writeToParcel and the Parcel
 * constructor must keep the same order (id, username, code, pass, name, phone) because readValue
 * returns values in sequence.
 */
package com.app.retail360retailer.api.data.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

    /**
     * Changing this value makes Java serialization reject any object that was serialized with the
     * old value.
     */
    private final static long serialVersionUID = -7729569413856960406L;
    @SerializedName("au_id")
    @Expose
    private Integer auId;
    @SerializedName("au_username")
    @Expose
    private String auUsername;
    @SerializedName("au_code")
    @Expose
    private String auCode;
    @SerializedName("au_pass")
    @Expose
    private String auPass;
    @SerializedName("au_name")
    @Expose
    private String auName;
    @SerializedName("au_phone")
    @Expose
    private String auPhone;
    /**
     * Android finds this CREATOR by name, and newArray returns an array whose slots are all null.
     */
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

    /**
     * If two of these reads were swapped without the matching change in writeToParcel, the
     * username could land in auCode; both are Strings, so no cast would fail to reveal it.
     */
    protected ResponseList(Parcel in) {
        this.auId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.auUsername = ((String) in.readValue((String.class.getClassLoader())));
        this.auCode = ((String) in.readValue((String.class.getClassLoader())));
        this.auPass = ((String) in.readValue((String.class.getClassLoader())));
        this.auName = ((String) in.readValue((String.class.getClassLoader())));
        this.auPhone = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public Integer getAuId() {
        return auId;
    }

    public void setAuId(Integer auId) {
        this.auId = auId;
    }

    public String getAuUsername() {
        return auUsername;
    }

    public void setAuUsername(String auUsername) {
        this.auUsername = auUsername;
    }

    public String getAuCode() {
        return auCode;
    }

    public void setAuCode(String auCode) {
        this.auCode = auCode;
    }

    public String getAuPass() {
        return auPass;
    }

    public void setAuPass(String auPass) {
        this.auPass = auPass;
    }

    public String getAuName() {
        return auName;
    }

    public void setAuName(String auName) {
        this.auName = auName;
    }

    public String getAuPhone() {
        return auPhone;
    }

    public void setAuPhone(String auPhone) {
        this.auPhone = auPhone;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(auId);
        dest.writeValue(auUsername);
        dest.writeValue(auCode);
        dest.writeValue(auPass);
        dest.writeValue(auName);
        dest.writeValue(auPhone);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
