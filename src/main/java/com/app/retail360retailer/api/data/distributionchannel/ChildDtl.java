/*
 * Holds one mid-level node of a JSON tree. Gson fills it by key from the @SerializedName names,
 * and it can move between Android components as a Parcel or through Java serialization. It has the
 * same scalar au_* values as Childitem, plus a list of Childitem entries under "Childitem", so a
 * ResponseList holds ChildDtl objects and each of those holds Childitem objects. writeToParcel and
 * the Parcel constructor share one field order, because a Parcel keeps values by position, not by
 * name.
 */
package com.app.retail360retailer.api.data.distributionchannel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildDtl implements Serializable,Parcelable
{

    /**
     * Stored as a primitive int, so a key missing from the JSON leaves 0 rather than null, and the
     * unboxing casts in the Parcel constructor never meet a null.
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
    /**
     * Starts as an empty list, so a response without the "Childitem" key still yields a usable
     * list. The Parcel constructor also reads entries straight into it, which works because field
     * initializers run before the constructor body.
     */
    @SerializedName("Childitem")
    @Expose
    private List<Childitem> childitem = new ArrayList<Childitem>();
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
    private final static long serialVersionUID = -1963555825940651988L;

    public ChildDtl() {}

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

    public List<Childitem> getChilditem() {
        return childitem;
    }

    public void setChilditem(List<Childitem> childitem) {
        this.childitem = childitem;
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
     * writeValue boxes each int to Integer and tags every value with its type. Adding, removing or
     * reordering a write here needs the same change in ChildDtl(Parcel), or every later field is
     * read from the wrong slot.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(auType);
        out.writeValue(auId);
        out.writeValue(auComp);
        out.writeList(childitem);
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
     * Android looks up this static field by name to rebuild a ChildDtl from a Parcel, and newArray
     * lets it build typed ChildDtl arrays.
     */
    public static final Parcelable.Creator<ChildDtl> CREATOR = new Parcelable.Creator<ChildDtl>() {
        public ChildDtl createFromParcel(Parcel in) { return new ChildDtl(in); }
        public ChildDtl[] newArray(int size) {return new ChildDtl[size];}
    };

    /**
     * Reads values back in exactly the order writeToParcel wrote them, and the (int) casts unbox
     * the Integer that readValue returns. int.class.getClassLoader() is null, which Parcel accepts
     * for boxed integers and strings.
     */
    protected ChildDtl(Parcel in) {

        this.auType = ((int) in.readValue((int.class.getClassLoader())));
        this.auId = ((int) in.readValue((int.class.getClassLoader())));
        this.auComp = ((String) in.readValue((String.class.getClassLoader())));
        // Appends into the list made by the field initializer rather than replacing it. The
        // Childitem loader lets Parcel find Childitem.CREATOR for each entry.
        in.readList(this.childitem, (Childitem.class.getClassLoader()));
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
