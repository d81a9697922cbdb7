/*
 * Holds one row of the lookup response list, three Integers and eight Strings, bound by Gson from
 * the JSON keys in the annotations. Java names such as status_desc, u_email_id and u_mobile repeat
 * their JSON keys exactly, while others such as reqdtlsId are camel case. Every field can be null,
 * so an absent key leaves it null. The field declarations are split around the status_desc,
 * u_mobile and u_email_id accessors, so when changing the Parcel methods follow the order inside
 * those methods, not the declaration order.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.regid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {


    /**
     * createFromParcel rebuilds a row through the protected constructor, and newArray returns an
     * array of null slots for the framework to fill.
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
    private final static long serialVersionUID = -3173521413377433181L;
    /**
     * reqdtlsId, userid and claimRequestid are boxed Integers. Gson leaves them null when their
     * keys are missing, and unboxing such a null throws NullPointerException.
     */
    @SerializedName("reqdtls_id")
    @Expose
    private Integer reqdtlsId;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("claim_requestid")
    @Expose
    private Integer claimRequestid;
    @SerializedName("ret_code")
    @Expose
    private String retCode;
    /**
     * Stored exactly as received; this class neither checks nor loads the value.
     */
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("status_desc")
    @Expose
    private String status_desc;
    @SerializedName("u_email_id")
    @Expose
    private String u_email_id;
    @SerializedName("u_mobile")
    @Expose
    private String u_mobile;

    /**
     * These three accessors are for fields that writeToParcel and the Parcel constructor handle
     * last, after the other eight values.
     */
    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_email_id() {
        return u_email_id;
    }

    public void setU_email_id(String u_email_id) {
        this.u_email_id = u_email_id;
    }

    /**
     * lastUpdateTs stays the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    @SerializedName("username")
    @Expose
    private String username;

    /**
     * Reads eleven values in the order writeToParcel writes them: three Integers, then eight
     * Strings. Both methods must change together. Inserting a field in only one of them misaligns
     * every value after it.
     */
    protected ResponseList(Parcel in) {
        this.reqdtlsId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.userid = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.claimRequestid = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retCode = ((String) in.readValue((String.class.getClassLoader())));
        this.imageurl = ((String) in.readValue((String.class.getClassLoader())));
        this.remarks = ((String) in.readValue((String.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.status_desc = ((String) in.readValue((String.class.getClassLoader())));
        this.u_email_id = ((String) in.readValue((String.class.getClassLoader())));
        this.u_mobile = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * The no-argument constructor leaves all eleven fields null, and Gson can use it when building
     * rows from JSON.
     */
    public ResponseList() {
    }

    public Integer getReqdtlsId() {
        return reqdtlsId;
    }

    public void setReqdtlsId(Integer reqdtlsId) {
        this.reqdtlsId = reqdtlsId;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }


    public Integer getClaimRequestid() {
        return claimRequestid;
    }

    public void setClaimRequestid(Integer claimRequestid) {
        this.claimRequestid = claimRequestid;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Example round trip: a row with reqdtlsId 3, remarks "ok" and every other field null is
     * written as 3, four nulls, "ok", then five nulls. readValue returns each value to the same
     * slot because writeValue tags nulls explicitly.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(reqdtlsId);
        dest.writeValue(userid);
        dest.writeValue(claimRequestid);
        dest.writeValue(retCode);
        dest.writeValue(imageurl);
        dest.writeValue(remarks);
        dest.writeValue(lastUpdateTs);
        dest.writeValue(username);
        dest.writeValue(status_desc);
        dest.writeValue(u_email_id);
        dest.writeValue(u_mobile);
    }

    /**
     * Returns 0, so no special contents flag such as CONTENTS_FILE_DESCRIPTOR is reported for this
     * row.
     */
    public int describeContents() {
        return 0;
    }

}
