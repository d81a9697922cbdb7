/*
 * Represents one activation-code row from the server: six nullable values that Gson maps from
 * "act_id", "act_code", "act_pack_id", "act_pack_code", "is_used" and "au_id". These rows fill the
 * list in GetgenerateActivationCodeResponse. They cross a Parcel field by field, and the Parcel
 * constructor reads back exactly what writeToParcel wrote, in the same order.
 */
package com.app.retail360retailer.api.data.activationcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {


    @Expose
    @SerializedName("act_id")
    private Integer actId;
    @Expose
    @SerializedName("act_code")
    private String actCode;
    @Expose
    @SerializedName("act_pack_id")
    private Integer actPackId;
    @Expose
    @SerializedName("act_pack_code")
    private String actPackCode;
    @Expose
    @SerializedName("is_used")
    private Integer isUsed;
    @Expose
    @SerializedName("au_id")
    private Integer auId;
    /**
     * Keeps Java-serialized instances compatible; it has no effect on the Parcel format.
     */
    private final static long serialVersionUID = -7878275070569995033L;

    public Integer getActId() {
        return actId;
    }

    public void setActId(Integer actId) {
        this.actId = actId;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public Integer getActPackId() {
        return actPackId;
    }

    public void setActPackId(Integer actPackId) {
        this.actPackId = actPackId;
    }

    public String getActPackCode() {
        return actPackCode;
    }

    public void setActPackCode(String actPackCode) {
        this.actPackCode = actPackCode;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    public Integer getAuId() {
        return auId;
    }

    public void setAuId(Integer auId) {
        this.auId = auId;
    }

    /**
     * Reads six values in the order act_id, act_code, act_pack_id, act_pack_code, is_used, au_id.
     * This must stay identical to writeToParcel because a Parcel carries no field names; swapping
     * an Integer slot with a String slot fails with ClassCastException.
     */
    protected ResponseList(Parcel in) {
        actId = (Integer) in.readValue(Integer.class.getClassLoader());
        actCode = (String) in.readValue(String.class.getClassLoader());
        actPackId = (Integer) in.readValue(Integer.class.getClassLoader());
        actPackCode = (String) in.readValue(String.class.getClassLoader());
        isUsed = (Integer) in.readValue(Integer.class.getClassLoader());
        auId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public ResponseList() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and gives null its own tag, so a field that was
        // never set comes back as null rather than 0 or an empty string.
        dest.writeValue(actId);
        dest.writeValue(actCode);
        dest.writeValue(actPackId);
        dest.writeValue(actPackCode);
        dest.writeValue(isUsed);
        dest.writeValue(auId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by readList in GetgenerateActivationCodeResponse to rebuild each row.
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

}
