/*
 * Holds one institution user's details together with an OTP value, filled by Gson from JSON keys
 * that match the field names. Instances can be built empty for Gson, with all nine values through
 * the full constructor, or from a Parcel. writeToParcel and the Parcel constructor move the nine
 * fields as one fixed sequence, firstName through phoneNumber. A field added or reordered in one
 * must be changed the same way in the other.
 */
package com.app.retail360retailer.api.ecommerce.data.otpresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstitutionUserOtp implements Serializable, Parcelable
{

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("generatedBy")
    @Expose
    private String generatedBy;
    /**
     * Primitive int, so when the JSON omits the key Gson leaves it at 0 rather than null. The same
     * holds for institutionUserId and otp.
     */
    @SerializedName("institutionId")
    @Expose
    private int institutionId;
    @SerializedName("institutionUserId")
    @Expose
    private int institutionUserId;
    @SerializedName("institutionUserRole")
    @Expose
    private String institutionUserRole;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("mailId")
    @Expose
    private String mailId;
    @SerializedName("otp")
    @Expose
    private int otp;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * Fixed so that Java serialization still accepts stored instances after compatible class
     * changes. Change it only when old serialized forms should be rejected.
     */
    private final static long serialVersionUID = 8952214976714725659L;

    public final static Parcelable.Creator<InstitutionUserOtp> CREATOR = new Creator<InstitutionUserOtp>() {


        @SuppressWarnings({
                "unchecked"
        })
        public InstitutionUserOtp createFromParcel(Parcel in) {
            return new InstitutionUserOtp(in);
        }

        public InstitutionUserOtp[] newArray(int size) {
            return (new InstitutionUserOtp[size]);
        }

    };

    /**
     * Reads the nine values in exactly the order writeToParcel wrote them. Each readValue call
     * consumes the next typed entry, so a mismatch would assign values to the wrong fields or fail
     * on the cast.
     */
    protected InstitutionUserOtp(Parcel in) {
        this.firstName = ((String) in.readValue((String.class.getClassLoader())));
        this.generatedBy = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue boxed the int as an Integer, so readValue returns an Integer that the cast
        // unboxes. int.class.getClassLoader() is null, which is acceptable because Integer needs
        // no custom loader.
        this.institutionId = ((int) in.readValue((int.class.getClassLoader())));
        this.institutionUserId = ((int) in.readValue((int.class.getClassLoader())));
        this.institutionUserRole = ((String) in.readValue((String.class.getClassLoader())));
        this.lastName = ((String) in.readValue((String.class.getClassLoader())));
        this.mailId = ((String) in.readValue((String.class.getClassLoader())));
        this.otp = ((int) in.readValue((int.class.getClassLoader())));
        this.phoneNumber = ((String) in.readValue((String.class.getClassLoader())));
    }

    public InstitutionUserOtp() {
    }

    /**
     * Arguments follow the field order used by the Parcel methods. Adjacent arguments of the same
     * type are easy to swap by mistake, such as institutionId and institutionUserId.
     */
    public InstitutionUserOtp(String firstName, String generatedBy, int institutionId, int institutionUserId, String institutionUserRole, String lastName, String mailId, int otp, String phoneNumber) {
        super();
        this.firstName = firstName;
        this.generatedBy = generatedBy;
        this.institutionId = institutionId;
        this.institutionUserId = institutionUserId;
        this.institutionUserRole = institutionUserRole;
        this.lastName = lastName;
        this.mailId = mailId;
        this.otp = otp;
        this.phoneNumber = phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGeneratedBy() {
        return generatedBy;
    }

    public void setGeneratedBy(String generatedBy) {
        this.generatedBy = generatedBy;
    }

    public int getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(int institutionId) {
        this.institutionId = institutionId;
    }

    public int getInstitutionUserId() {
        return institutionUserId;
    }

    public void setInstitutionUserId(int institutionUserId) {
        this.institutionUserId = institutionUserId;
    }

    public String getInstitutionUserRole() {
        return institutionUserRole;
    }

    public void setInstitutionUserRole(String institutionUserRole) {
        this.institutionUserRole = institutionUserRole;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public int getOtp() {
        return otp;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Each value goes through writeValue, which stores a type tag before it. The Strings may be
     * null, and the int fields are boxed to Integer.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(firstName);
        dest.writeValue(generatedBy);
        dest.writeValue(institutionId);
        dest.writeValue(institutionUserId);
        dest.writeValue(institutionUserRole);
        dest.writeValue(lastName);
        dest.writeValue(mailId);
        dest.writeValue(otp);
        dest.writeValue(phoneNumber);
    }

    public int describeContents() {
        return 0;
    }

}
