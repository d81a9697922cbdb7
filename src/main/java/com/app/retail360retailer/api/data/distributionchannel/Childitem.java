/*
 * Holds one leaf node of the distribution tree: the same au_* values that ChildDtl and
 * ResponseList carry, but with no child list. Gson fills it by JSON key from the @SerializedName
 * names, and it can travel between Android components as a Parcel or through Java serialization.
 * writeToParcel and the Parcel constructor share one field order, since a Parcel keeps values by
 * position.
 */
package com.app.retail360retailer.api.data.distributionchannel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Childitem implements Serializable, Parcelable {

    /**
     * Like the other numeric fields here, this is a primitive int, so a missing JSON key gives 0,
     * and the unboxing reads in the Parcel constructor never see null.
     */
    @SerializedName("au_type")
    @Expose
    private int auType;
    @SerializedName("au_id")
    @Expose
    private int auId;
    @SerializedName("au_comp")
    @Expose
    private String auComp;
    @SerializedName("au_email")
    @Expose
    private String auEmail;
    @SerializedName("au_parent")
    @Expose
    private int auParent;
    @SerializedName("au_code")
    @Expose
    private String auCode;
    @SerializedName("au_location")
    @Expose
    private String auLocation;
    @SerializedName("au_pass")
    @Expose
    private String auPass;
    @SerializedName("au_jdate")
    @Expose
    private String auJdate;
    @SerializedName("au_name")
    @Expose
    private String auName;
    @SerializedName("au_address")
    @Expose
    private String auAddress;
    @SerializedName("au_log_id")
    @Expose
    private int auLogId;
    @SerializedName("au_phone")
    @Expose
    private String auPhone;
    private final static long serialVersionUID = -6679754058341797335L;

    public Childitem() {}

    public int getAuType() {
        return auType;
    }

    public void setAuType(int auType) {
        this.auType = auType;
    }

    public int getAuId() {
        return auId;
    }

    public void setAuId(int auId) {
        this.auId = auId;
    }

    public String getAuComp() {
        return auComp;
    }

    public void setAuComp(String auComp) {
        this.auComp = auComp;
    }

    public String getAuEmail() {
        return auEmail;
    }

    public void setAuEmail(String auEmail) {
        this.auEmail = auEmail;
    }

    public int getAuParent() {
        return auParent;
    }

    public void setAuParent(int auParent) {
        this.auParent = auParent;
    }

    public String getAuCode() {
        return auCode;
    }

    public void setAuCode(String auCode) {
        this.auCode = auCode;
    }

    public String getAuLocation() {
        return auLocation;
    }

    public void setAuLocation(String auLocation) {
        this.auLocation = auLocation;
    }

    public String getAuPass() {
        return auPass;
    }

    public void setAuPass(String auPass) {
        this.auPass = auPass;
    }

    public String getAuJdate() {return auJdate;}

    public void setAuJdate(String auJdate) {
        this.auJdate = auJdate;
    }

    public String getAuName() {
        return auName;
    }

    public void setAuName(String auName) {
        this.auName = auName;
    }

    public String getAuAddress() {
        return auAddress;
    }

    public void setAuAddress(String auAddress) {
        this.auAddress = auAddress;
    }

    public int getAuLogId() {
        return auLogId;
    }

    public void setAuLogId(int auLogId) {
        this.auLogId = auLogId;
    }

    public String getAuPhone() {
        return auPhone;
    }

    public void setAuPhone(String auPhone) {
        this.auPhone = auPhone;
    }

    public int describeContents()  {  return 0; }

    /**
     * Writes all thirteen fields in a fixed order, with writeValue tagging each value with its
     * type and boxing the ints to Integer. Any change to the set or order of fields must be
     * mirrored in Childitem(Parcel), or later fields are read from the wrong position.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(auType);
        out.writeValue(auId);
        out.writeValue(auComp);
        out.writeValue(auEmail);
        out.writeValue(auParent);
        out.writeValue(auCode);
        out.writeValue(auLocation);
        out.writeValue(auPass);
        out.writeValue(auJdate);
        out.writeValue(auName);
        out.writeValue(auAddress);
        out.writeValue(auLogId);
        out.writeValue(auPhone);

    }

    /**
     * Android finds this static field by name when ChildDtl's readList rebuilds each entry, which
     * is why ChildDtl passes Childitem's class loader.
     */
    public static final Parcelable.Creator<Childitem> CREATOR = new Parcelable.Creator<Childitem>() {
        public Childitem createFromParcel(Parcel in) { return new Childitem(in); }
        public Childitem[] newArray(int size) {return new Childitem[size];}
    };

    /**
     * Reads fields back in the order writeToParcel wrote them. Each Integer from readValue is cast
     * to int, and each String passes through as is, so a null String written by writeValue comes
     * back as null.
     */
    protected Childitem(Parcel in) {

        // int.class.getClassLoader() returns null, which Parcel accepts here because it reads
        // Integer and String without a loader.
        this.auType = ((int) in.readValue((int.class.getClassLoader())));
        this.auId = ((int) in.readValue((int.class.getClassLoader())));
        this.auComp = ((String) in.readValue((String.class.getClassLoader())));
        this.auEmail = ((String) in.readValue((String.class.getClassLoader())));
        this.auParent = ((int) in.readValue((int.class.getClassLoader())));
        this.auCode = ((String) in.readValue((String.class.getClassLoader())));
        this.auLocation = ((String) in.readValue((String.class.getClassLoader())));
        this.auPass = ((String) in.readValue((String.class.getClassLoader())));
        this.auJdate = ((String) in.readValue((String.class.getClassLoader())));
        this.auName = ((String) in.readValue((String.class.getClassLoader())));
        this.auAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.auLogId = ((int) in.readValue((int.class.getClassLoader())));
        this.auPhone = ((String) in.readValue((String.class.getClassLoader())));


    }
}
