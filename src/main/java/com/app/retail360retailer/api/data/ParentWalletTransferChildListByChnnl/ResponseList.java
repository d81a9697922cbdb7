/*
 * Describes one entry in the ParentWalletTransferChildListByChnnlId reply: four nullable values
 * that Gson maps from "au_name", "au_id", "au_username" and "au_email". writeToParcel and the
 * Parcel constructor move the four values in one fixed order: name, id, username, email. The
 * Parcel itself carries no field names, so that shared order is the only thing linking the two
 * methods.
 */
package com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable ,Parcelable{

    private final static long serialVersionUID = -3071968283277326140L;
    @Expose
    @SerializedName("au_name")
    private String auName;
    @Expose
    @SerializedName("au_id")
    private Integer auId;
    @Expose
    @SerializedName("au_username")
    private String auUsername;
    @Expose
    @SerializedName("au_email")
    private String auEmail;

    /**
     * Each cast depends on the matching slot in writeToParcel; reordering one side without the
     * other puts values into the wrong fields or throws ClassCastException.
     */
    protected ResponseList(Parcel in) {
        auName = (String) in.readValue(String.class.getClassLoader());
        auId = (Integer) in.readValue(Integer.class.getClassLoader());
        auUsername = (String) in.readValue(String.class.getClassLoader());
        auEmail = (String) in.readValue(String.class.getClassLoader());
    }

    public ResponseList() {
    }

    public String getAuName() {
        return auName;
    }

    public void setAuName(String auName) {
        this.auName = auName;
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

    public String getAuEmail() {
        return auEmail;
    }

    public void setAuEmail(String auEmail) {
        this.auEmail = auEmail;
    }

    /**
     * Used by Parcel.readList in the parent reply to rebuild each entry, and by readValue wherever
     * a single entry was written.
     */
    public static final Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(auName);
        dest.writeValue(auId);
        dest.writeValue(auUsername);
        dest.writeValue(auEmail);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
