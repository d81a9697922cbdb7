/*
 * Describes one record of the allcustomerlist reply: three ids, a return code, an image url,
 * remarks, user contact fields and three timestamps kept as raw strings. Gson fills the fields by
 * the JSON keys in @SerializedName, and the record moves between components as a Parcelable or by
 * Java serialization. The Parcel constructor and writeToParcel handle the twelve fields in one
 * fixed order, so a new field must go in at the same place in both.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.allcustomerlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    /**
     * The ids are boxed Integers, so a missing or null JSON value stays null instead of becoming
     * 0.
     */
    @Expose
    @SerializedName("reqdtls_id")
    private Integer reqdtlsId;
    @Expose
    @SerializedName("userid")
    private Integer userid;
    @Expose
    @SerializedName("claim_requestid")
    private Integer claimRequestid;
    @Expose
    @SerializedName("ret_code")
    private String retCode;
    @Expose
    @SerializedName("imageurl")
    private String imageurl;
    @Expose
    @SerializedName("remarks")
    private String remarks;


    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("u_email_id")
    private String uEmailId;

    @Expose
    @SerializedName("u_mobile")
    private String uMobile;

    /**
     * Timestamps stay as the server sent them; nothing here parses them or handles time zones.
     */
    @Expose
    @SerializedName("completed_ts")
    private String completedTs;

    @Expose
    @SerializedName("pickup_ts")
    private String pickupTs;

    /**
     * The field name keeps the JSON key's underscore, so its accessors are getClaimrequest_ts and
     * setClaimrequest_ts, unlike the camel-case names of the other fields.
     */
    @Expose
    @SerializedName("claimrequest_ts")
    private String claimrequest_ts;

    public String getClaimrequest_ts() {
        return claimrequest_ts;
    }

    public void setClaimrequest_ts(String claimrequest_ts) {
        this.claimrequest_ts = claimrequest_ts;
    }

    /**
     * Kept fixed so that Java serialization still accepts stored or sent instances after
     * compatible changes to the class.
     */
    private final static long serialVersionUID = -3555785952770426939L;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and readValue returns null
     * wherever a null was written, so unset fields survive the round trip.
     */
    protected ResponseList(Parcel in) {

        this.reqdtlsId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.userid = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.claimRequestid = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retCode = ((String) in.readValue((String.class.getClassLoader())));
        this.imageurl = ((String) in.readValue((String.class.getClassLoader())));
        this.remarks = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.uEmailId = ((String) in.readValue((String.class.getClassLoader())));
        this.uMobile = ((String) in.readValue((String.class.getClassLoader())));
        this.completedTs =  ((String) in.readValue((String.class.getClassLoader())));
        this.pickupTs= ((String) in.readValue((String.class.getClassLoader())));
        this.claimrequest_ts = ((String) in.readValue((String.class.getClassLoader())));

    }

    /**
     * Gson can create an instance through this no-argument constructor before it sets the fields.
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Gson matches by field and JSON key, not by accessor, so the UEmailId spelling of these
     * accessors has no effect on parsing.
     */
    public String getUEmailId() {
        return uEmailId;
    }

    public void setUEmailId(String uEmailId) {
        this.uEmailId = uEmailId;
    }

    public String getUMobile() {
        return uMobile;
    }

    public void setUMobile(String uMobile) {
        this.uMobile = uMobile;
    }


    public String getCompletedTs() {
        return completedTs;
    }

    public void setCompletedTs(String completedTs) {
        this.completedTs = completedTs;
    }

    public String getPickupTs() {
        return pickupTs;
    }

    public void setPickupTs(String pickupTs) {
        this.pickupTs = pickupTs;
    }

    /**
     * writeValue tags each value with its type, which is why every field, Integers included, may
     * be null. If this order changed without the same change in the Parcel constructor, each later
     * value would land in the wrong field; for example, a value written after remarks would be
     * read into username.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(reqdtlsId);
        dest.writeValue(userid);
        dest.writeValue(claimRequestid);
        dest.writeValue(retCode);
        dest.writeValue(imageurl);
        dest.writeValue(remarks);
        dest.writeValue(username);
        dest.writeValue(uEmailId);
        dest.writeValue(uMobile);
        dest.writeValue(completedTs);
        dest.writeValue(pickupTs);
        dest.writeValue(claimrequest_ts);

    }

    /**
     * Zero because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readValue and readList use this CREATOR to rebuild a record, for example each element
     * of GetAllRequestListByStatusId's responseList.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {


        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        // Lets the framework allocate arrays of records when it unparcels typed arrays.
        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    };

}
