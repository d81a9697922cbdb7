/*
 * Describes one record in an activation listing as Gson reads it from JSON, with each field mapped
 * from the snake_case key in its SerializedName. Every field is a String except uId, so date-like
 * values arrive as whatever text the server sends and are not parsed here. GetTotalActivationDtls
 * holds a List of these. Its Parcel round trip rebuilds each entry through CREATOR and the Parcel
 * constructor, which must read the fourteen values in exactly the order writeToParcel writes them.
 */
package com.app.retail360retailer.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable{

    private final static long serialVersionUID = 4330679657607955952L;
    /**
     * The validity bounds are kept as raw Strings, so comparing them as dates needs parsing by the
     * caller.
     */
    @SerializedName("validity_start")
    @Expose
    private String validityStart;
    @SerializedName("u_ret_code")
    @Expose
    private String uRetCode;
    @SerializedName("u_mobile")
    @Expose
    private String uMobile;
    @SerializedName("u_name")
    @Expose
    private String uName;
    @SerializedName("u_pack_code")
    @Expose
    private String uPackCode;
    @SerializedName("u_email_id")
    @Expose
    private String uEmailId;
    @SerializedName("u_activ_code")
    @Expose
    private String uActivCode;
    @SerializedName("validity_end")
    @Expose
    private String validityEnd;
    @SerializedName("u_date_of_birth")
    @Expose
    private String uDateOfBirth;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Parcelled along with the other fields, so it is present in any Parcel or Bundle this record
     * is written to.
     */
    @SerializedName("u_pass")
    @Expose
    private String uPass;
    @SerializedName("u_aniversary")
    @Expose
    private String uAniversary;
    @SerializedName("u_date")
    @Expose
    private String uDate;
    /**
     * The only numeric field. It is boxed, so it is null when the JSON has no u_id.
     */
    @SerializedName("u_id")
    @Expose
    private Integer uId;

    /**
     * Reads the thirteen Strings in declaration order and then uId last, matching writeToParcel.
     * String and Integer values are restored from their type tags, so the class loader passed here
     * is not needed for them.
     */
    protected ResponseList(Parcel in) {
        validityStart = (String) in.readValue(String.class.getClassLoader());
        uRetCode = (String) in.readValue(String.class.getClassLoader());
        uMobile = (String) in.readValue(String.class.getClassLoader());
        uName = (String) in.readValue(String.class.getClassLoader());
        uPackCode = (String) in.readValue(String.class.getClassLoader());
        uEmailId = (String) in.readValue(String.class.getClassLoader());
        uActivCode = (String) in.readValue(String.class.getClassLoader());
        validityEnd = (String) in.readValue(String.class.getClassLoader());
        uDateOfBirth = (String) in.readValue(String.class.getClassLoader());
        imageUrl = (String) in.readValue(String.class.getClassLoader());
        uPass = (String) in.readValue(String.class.getClassLoader());
        uAniversary = (String) in.readValue(String.class.getClassLoader());
        uDate = (String) in.readValue(String.class.getClassLoader());
        uId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public ResponseList() {
    }

    public String getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    /**
     * The getter and setter names upper-case the letter after the u prefix, so Java-bean tools see
     * properties such as URetCode rather than uRetCode.
     */
    public String getURetCode() {
        return uRetCode;
    }

    public void setURetCode(String uRetCode) {
        this.uRetCode = uRetCode;
    }

    public String getUMobile() {
        return uMobile;
    }

    public void setUMobile(String uMobile) {
        this.uMobile = uMobile;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getUPackCode() {
        return uPackCode;
    }

    public void setUPackCode(String uPackCode) {
        this.uPackCode = uPackCode;
    }

    public String getUEmailId() {
        return uEmailId;
    }

    public void setUEmailId(String uEmailId) {
        this.uEmailId = uEmailId;
    }

    public String getUActivCode() {
        return uActivCode;
    }

    public void setUActivCode(String uActivCode) {
        this.uActivCode = uActivCode;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public String getUDateOfBirth() {
        return uDateOfBirth;
    }

    public void setUDateOfBirth(String uDateOfBirth) {
        this.uDateOfBirth = uDateOfBirth;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUPass() {
        return uPass;
    }

    public void setUPass(String uPass) {
        this.uPass = uPass;
    }

    public String getUAniversary() {
        return uAniversary;
    }

    public void setUAniversary(String uAniversary) {
        this.uAniversary = uAniversary;
    }

    public String getUDate() {
        return uDate;
    }

    public void setUDate(String uDate) {
        this.uDate = uDate;
    }

    public Integer getUId() {
        return uId;
    }

    public void setUId(Integer uId) {
        this.uId = uId;
    }

    /**
     * Writes the fields in declaration order with uId last. A field added to the class must be
     * placed at the same spot here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(validityStart);
        dest.writeValue(uRetCode);
        dest.writeValue(uMobile);
        dest.writeValue(uName);
        dest.writeValue(uPackCode);
        dest.writeValue(uEmailId);
        dest.writeValue(uActivCode);
        dest.writeValue(validityEnd);
        dest.writeValue(uDateOfBirth);
        dest.writeValue(imageUrl);
        dest.writeValue(uPass);
        dest.writeValue(uAniversary);
        dest.writeValue(uDate);
        dest.writeValue(uId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when GetTotalActivationDtls reads its list back from a Parcel, to rebuild each entry,
     * and by Android to make typed arrays.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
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
