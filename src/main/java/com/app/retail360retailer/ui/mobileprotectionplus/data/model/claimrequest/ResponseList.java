/*
 * Describes one claim request record: three ids, a status id, a return code, an image url,
 * remarks, user contact fields and a last-update timestamp string. Gson fills the fields by their
 * @SerializedName keys, and the record moves between components as a Parcelable or by Java
 * serialization. The Parcel constructor and writeToParcel share one field order that differs from
 * the declaration order, so that order, not the layout of the class, decides where a new field
 * goes.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    /**
     * The ids are boxed Integers, so a missing or null JSON value stays null rather than 0.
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

    /**
     * The accessors sit above the fields they use, and the field names keep the JSON keys'
     * underscores, so the accessor names do too.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Expose
    @SerializedName("username")

    private String username;



    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    @Expose
    @SerializedName("u_mobile")

    private String u_mobile;

    @Expose
    @SerializedName("u_email_id")

    private String u_email_id;


    public String getU_email_id() {
        return u_email_id;
    }

    public void setU_email_id(String u_email_id) {
        this.u_email_id = u_email_id;
    }

    /**
     * An Integer like the ids, so a record without a status stays null; it is the last value in
     * the parcel.
     */
    @Expose
    @SerializedName("status_id")

    private Integer status_id;

    public Integer getStatus_id() {
        return status_id;
    }

    public void setStatus_id(Integer status_id) {
        this.status_id = status_id;
    }



    @Expose
    @SerializedName("ret_code")
    private String retCode;
    @Expose
    @SerializedName("imageurl")
    private String imageurl;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    @Expose
    @SerializedName("last_update_ts")
    private String lastUpdateTs;
    /**
     * Kept fixed so Java serialization accepts stored or sent instances after compatible class
     * changes.
     */
    private final static long serialVersionUID = 1812496491979037846L;

    /**
     * Follows writeToParcel's order: the three ids, retCode, imageurl, remarks and lastUpdateTs,
     * then username, u_mobile, u_email_id and status_id, which are read last even though they are
     * declared earlier.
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
        this.u_mobile = ((String) in.readValue((String.class.getClassLoader())));
        this.u_email_id = ((String) in.readValue((String.class.getClassLoader())));
        this.status_id = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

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

    /**
     * writeValue tags each value with its type, so nulls are allowed, and a change of order here
     * without the same change in the constructor would shift every later value into the wrong
     * field.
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
        dest.writeValue(u_mobile);
        dest.writeValue(u_email_id);
        dest.writeValue(status_id);
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Used by readValue and readList to rebuild records, for example the elements of
     * GetClaimrequestbyUserId's responseList.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {


        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    };

}
