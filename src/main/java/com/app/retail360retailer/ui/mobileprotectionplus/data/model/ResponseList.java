/*
 * Holds one customer record: name, email, IMEI, mobile number, two codes, invoice number and
 * amount, protection and validity dates, and u_id. Gson fills each field from its snake_case key,
 * and the class can travel between Android components as a Parcel or through Java serialization.
 * The values are plain strings and boxed Integers with no parsing or checks, so dates and numbers
 * stay exactly as the JSON gave them, and missing keys leave nulls.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The two persistence paths are independent: Java serialization uses the field values directly,
 * while the Parcel uses the hand-written order below.
 */
public class ResponseList implements Serializable, Parcelable {
    public Integer getU_id() {
        return u_id;
    }

    public void setU_id(Integer u_id) {
        this.u_id = u_id;
    }

    /**
     * u_id is filled by Gson and parceled last, after validUpto.
     */
    @SerializedName("u_id")
    @Expose
    private Integer u_id;


    @SerializedName("u_name")
    @Expose
    private String uName;
    @SerializedName("u_email_id")
    @Expose
    private String uEmailId;
    @SerializedName("u_imei")
    @Expose
    private String uImei;
    @SerializedName("u_mobile")
    @Expose
    private String uMobile;
    @SerializedName("u_activ_code")
    @Expose
    private String uActivCode;
    @SerializedName("u_pack_code")
    @Expose
    private String uPackCode;
    @SerializedName("w_invno")
    @Expose
    private String wInvno;
    /**
     * Boxed Integer, so a missing or null invoice amount stays null; callers must check it before
     * unboxing to int, or they get a NullPointerException.
     */
    @SerializedName("w_invamt")
    @Expose
    private Integer wInvamt;
    /**
     * Kept as raw strings with no date parsing or validation in this class, so any comparison on
     * them is textual unless callers parse them.
     */
    @SerializedName("protection_date")
    @Expose
    private String protectionDate;
    @SerializedName("valid_upto")
    @Expose
    private String validUpto;
    /**
     * Fixed id, so Java-serialized instances stay readable after compatible changes such as adding
     * a field.
     */
    private final static long serialVersionUID = 882865671505191853L;

    /**
     * Empty constructor for Gson and for building a record through the setters.
     */
    public ResponseList() {
    }

    /**
     * The order must match writeToParcel field for field. wInvamt and u_id are the only Integers;
     * the rest are Strings.
     */
    protected ResponseList(Parcel in) {
        this.uName = ((String) in.readValue((String.class.getClassLoader())));
        this.uEmailId = ((String) in.readValue((String.class.getClassLoader())));
        this.uImei = ((String) in.readValue((String.class.getClassLoader())));
        this.uMobile = ((String) in.readValue((String.class.getClassLoader())));
        this.uActivCode = ((String) in.readValue((String.class.getClassLoader())));
        this.uPackCode = ((String) in.readValue((String.class.getClassLoader())));
        this.wInvno = ((String) in.readValue((String.class.getClassLoader())));
        this.wInvamt = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.protectionDate = ((String) in.readValue((String.class.getClassLoader())));
        this.validUpto = ((String) in.readValue((String.class.getClassLoader())));
        this.u_id = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getUEmailId() {
        return uEmailId;
    }

    public void setUEmailId(String uEmailId) {
        this.uEmailId = uEmailId;
    }

    public String getUImei() {
        return uImei;
    }

    public void setUImei(String uImei) {
        this.uImei = uImei;
    }

    public String getUMobile() {
        return uMobile;
    }

    public void setUMobile(String uMobile) {
        this.uMobile = uMobile;
    }

    public String getUActivCode() {
        return uActivCode;
    }

    public void setUActivCode(String uActivCode) {
        this.uActivCode = uActivCode;
    }

    public String getUPackCode() {
        return uPackCode;
    }

    public void setUPackCode(String uPackCode) {
        this.uPackCode = uPackCode;
    }

    public String getWInvno() {
        return wInvno;
    }

    public void setWInvno(String wInvno) {
        this.wInvno = wInvno;
    }

    public Integer getWInvamt() {
        return wInvamt;
    }

    public void setWInvamt(Integer wInvamt) {
        this.wInvamt = wInvamt;
    }

    public String getProtectionDate() {
        return protectionDate;
    }

    public void setProtectionDate(String protectionDate) {
        this.protectionDate = protectionDate;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    /**
     * Writes eleven values with u_id last; a field added later should be appended after u_id both
     * here and in the Parcel constructor, so that earlier positions do not shift.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uName);
        dest.writeValue(uEmailId);
        dest.writeValue(uImei);
        dest.writeValue(uMobile);
        dest.writeValue(uActivCode);
        dest.writeValue(uPackCode);
        dest.writeValue(wInvno);
        dest.writeValue(wInvamt);
        dest.writeValue(protectionDate);
        dest.writeValue(validUpto);
        dest.writeValue(u_id);
    }

    /**
     * Zero, since none of the written values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field by name to rebuild instances; newArray only allocates null
     * slots.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>()
    {

        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size] ;
        }
        
    };
}
