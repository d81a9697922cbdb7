/*
 * Holds the root node of the distribution tree: the same au_* values as ChildDtl and Childitem,
 * plus a ChildDtl list under "ChildDtls", each of which holds its own Childitem list. Gson fills
 * it by key from the @SerializedName names, and it moves between Android components as a Parcel or
 * through Java serialization. Unlike the two child classes, its numbers are boxed Integer and its
 * list starts null. Absent JSON keys therefore show up as null, and callers must check before
 * unboxing or iterating.
 */
package com.app.retail360retailer.api.data.distributionchannel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseList implements Serializable,Parcelable
{

    /**
     * Integer rather than int, so a missing au_type key leaves null. writeValue and readValue
     * carry that null through a Parcel unchanged.
     */
    @SerializedName("au_type")
    @Expose
    private Integer auType;
    @SerializedName("au_id")
    @Expose
    private Integer auId;
    /**
     * Left null, so getChildDtls returns null when the response has no "ChildDtls" key. Unlike
     * ChildDtl's Childitem list, nothing here creates an empty list.
     */
    @SerializedName("ChildDtls")
    @Expose
    private List<ChildDtl> childDtls = null;
    @SerializedName("au_comp")
    @Expose
    private String auComp;
    @SerializedName("au_email")
    @Expose
    private String auEmail;
    @SerializedName("au_parent")
    @Expose
    private Integer auParent;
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
    private Integer auLogId;
    @SerializedName("au_phone")
    @Expose
    private String auPhone;
    private final static long serialVersionUID = 6041889812725380602L;

    public ResponseList() {}

    public Integer getAuType() {
        return auType;
    }

    public void setAuType(Integer auType) {
        this.auType = auType;
    }

    public Integer getAuId() {
        return auId;
    }

    public void setAuId(Integer auId) {
        this.auId = auId;
    }

    public List<ChildDtl> getChildDtls() {
        return childDtls;
    }

    public void setChildDtls(List<ChildDtl> childDtls) {
        this.childDtls = childDtls;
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

    public Integer getAuParent() {
        return auParent;
    }

    public void setAuParent(Integer auParent) {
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

    public String getAuJdate() {
        return auJdate;
    }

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

    public Integer getAuLogId() {
        return auLogId;
    }

    public void setAuLogId(Integer auLogId) {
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
     * Writes fields in a fixed order that ResponseList(Parcel) reads back by position, so a change
     * here without the same change there shifts every later field. writeList also accepts a null
     * list, so a response without ChildDtls still parcels.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(auType);
        out.writeValue(auId);
        // Each ChildDtl is written through writeValue as a Parcelable, which in turn writes its
        // own Childitem list, so the whole tree is flattened here.
        out.writeList(childDtls);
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
     * Android looks up this static field by name to rebuild a ResponseList, including when
     * GetDistributionHirarchy reads it back with readValue.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
        public ResponseList createFromParcel(Parcel in) { return new ResponseList(in); }
        public ResponseList[] newArray(int size) {return new ResponseList[size];}
    };

    /**
     * Casts each readValue result to Integer or String without unboxing, so null values written by
     * writeToParcel come back as null rather than failing. Integer and String are core classes, so
     * these reads do not need their loaders.
     */
    protected ResponseList(Parcel in) {

        this.auType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.auId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // childDtls starts out null, so the list is created while reading (null stays null)
        this.childDtls = in.readArrayList((ChildDtl.class.getClassLoader()));
        this.auComp = ((String) in.readValue((String.class.getClassLoader())));
        this.auEmail = ((String) in.readValue((String.class.getClassLoader())));
        this.auParent = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.auCode = ((String) in.readValue((String.class.getClassLoader())));
        this.auLocation = ((String) in.readValue((String.class.getClassLoader())));
        this.auPass = ((String) in.readValue((String.class.getClassLoader())));
        this.auJdate = ((String) in.readValue((String.class.getClassLoader())));
        this.auName = ((String) in.readValue((String.class.getClassLoader())));
        this.auAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.auLogId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.auPhone = ((String) in.readValue((String.class.getClassLoader())));


    }
}
