/*
 * Carries a claim submission made of ret_code, a user id, a status id, an image URL and remarks,
 * each mapped to its JSON key by Gson and movable between Android components as a Parcel or
 * through Java serialization. The Integer fields are boxed, so an unset id stays null instead of
 * becoming 0. writeToParcel and the Parcel constructor must list the five fields in one order,
 * because Parcel values carry no names and are read back by position.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClaimRequest implements Serializable, Parcelable
{

    @SerializedName("ret_code")
    @Expose
    private String retCode;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("status_id")
    @Expose
    private Integer statusId;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    private final static long serialVersionUID = -3760986929751924492L;

    public ClaimRequest() {
    }

    /**
     * Reads retCode, userid, statusId, imageurl and remarks in writeToParcel's order; readValue
     * returns null for any field that was written as null.
     */
    protected ClaimRequest(Parcel in) {
        this.retCode = ((String) in.readValue((String.class.getClassLoader())));
        this.userid = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.statusId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.imageurl = ((String) in.readValue((String.class.getClassLoader())));
        this.remarks = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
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

    /**
     * Each writeValue stores a type tag before the value, which lets the matching read cast it
     * back to String or Integer.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(retCode);
        dest.writeValue(userid);
        dest.writeValue(statusId);
        dest.writeValue(imageurl);
        dest.writeValue(remarks);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ClaimRequest> CREATOR = new Parcelable.Creator<ClaimRequest>()
    {

        @Override
        public ClaimRequest createFromParcel(Parcel in) {
            return new ClaimRequest(in);
        }

        @Override
        public ClaimRequest[] newArray(int size) {
            return new ClaimRequest[size] ;
        }
        
    };

}
