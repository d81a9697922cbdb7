/*
 * Holds the data of a request to add an organisation: owner, contact, slab and option values, each
 * mapped to a JSON key by the Gson annotations. The object can be passed between Android
 * components as a Parcelable, or written with Java serialization. Callers either build it with the
 * no-argument constructor and fill it through the setters, or Android rebuilds it through CREATOR.
 * CREATOR calls the protected Parcel constructor, which reads the values back in the same sequence
 * that writeToParcel wrote them. Every field is a String or a boxed number, so any of them may be
 * null; readValue and writeValue carry null through unchanged.
 */
package com.app.retail360retailer.ui.addorganisation.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddOrganisationRequest implements Serializable, Parcelable
{

    /**
     * Kept as a boxed Long so an unset phone number stays null. Gson writes it as a JSON number,
     * not a string.
     */
    @SerializedName("phoneno")
    @Expose
    private Long phoneno;
    @SerializedName("organization_name")
    @Expose
    private String organizationName;

    @SerializedName("owner_name")
    @Expose
    private String ownerName;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("retailer_code")
    @Expose
    private String retailerCode;
    @SerializedName("slab")
    @Expose
    private String slab;
    /**
     * This and phoneno are the only numeric fields. Every other option, including days and
     * activation volume, is kept as a String.
     */
    @SerializedName("slab_amount")
    @Expose
    private Integer slabAmount;
    @SerializedName("days")
    @Expose
    private String days;
    @SerializedName("activation_volume")
    @Expose
    private String activationVolume;
    @SerializedName("customize_mobile_protection_app")
    @Expose
    private String customizeMobileProtectionApp;
    @SerializedName("customize_web_portal")
    @Expose
    private String customizeWebPortal;
    @SerializedName("app_notification_to_customer")
    @Expose
    private String appNotificationToCustomer;
    @SerializedName("email_to_customer")
    @Expose
    private String emailToCustomer;
    @SerializedName("sms_to_customer")
    @Expose
    private String smsToCustomer;
    @SerializedName("personal_website_1_page")
    @Expose
    private String personalWebsite1Page;
    @SerializedName("one_logo_one_time")
    @Expose
    private String oneLogoOneTime;
    @SerializedName("enroll_attachment")
    @Expose
    private String enrollAttachment;
    /**
     * A fixed id lets Java serialization accept the class after compatible changes, where a
     * recomputed id would make reading old data fail.
     */
    private static final long serialVersionUID = 175926177328585106L;
    /**
     * Android finds this static field by its exact name when it rebuilds instances from a Parcel.
     * newArray serves arrays of this type.
     */
    public static final Parcelable.Creator<AddOrganisationRequest> CREATOR = new Creator<AddOrganisationRequest>() {
        @Override
        public AddOrganisationRequest createFromParcel(Parcel in) {
            return new AddOrganisationRequest(in);
        }

        @Override
        public AddOrganisationRequest[] newArray(int size) {
            return new AddOrganisationRequest[size];
        }
    };

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Reads 18 values, one per field, in the order writeToParcel writes them. readValue restores
     * each value with its own type tag, so a shift in order puts the wrong value into a field. It
     * can also make the cast throw a ClassCastException.
     */
    protected AddOrganisationRequest(Parcel in) {
        // When null was written, readValue returns null and the cast to Long accepts it, so an
        // unset phone number stays unset.
        phoneno = (Long) in.readValue((Long.class.getClassLoader()));
        organizationName = (String) in.readValue((String.class.getClassLoader()));
        ownerName = (String) in.readValue((String.class.getClassLoader()));
        address = (String) in.readValue((String.class.getClassLoader()));
        email = (String) in.readValue((String.class.getClassLoader()));
        retailerCode = (String) in.readValue((String.class.getClassLoader()));
        slab = (String) in.readValue((String.class.getClassLoader()));
        // This is the only Integer cast. If the order drifted by one field, a String would land
        // here and the cast would throw.
        slabAmount = (Integer) in.readValue((Integer.class.getClassLoader()));
        days = (String) in.readValue((String.class.getClassLoader()));
        activationVolume = (String) in.readValue((String.class.getClassLoader()));
        customizeMobileProtectionApp = (String) in.readValue((String.class.getClassLoader()));
        customizeWebPortal = (String) in.readValue((String.class.getClassLoader()));
        appNotificationToCustomer = (String) in.readValue((String.class.getClassLoader()));
        emailToCustomer = (String) in.readValue((String.class.getClassLoader()));
        smsToCustomer = (String) in.readValue((String.class.getClassLoader()));
        personalWebsite1Page = (String) in.readValue((String.class.getClassLoader()));
        oneLogoOneTime = (String) in.readValue((String.class.getClassLoader()));
        enrollAttachment = (String) in.readValue((String.class.getClassLoader()));
    }

    /**
     * Gson can create instances through this constructor. Fields then stay null until a setter or
     * the JSON fills them.
     */
    public AddOrganisationRequest() {
    }

    public Long getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(Long phoneno) {
        this.phoneno = phoneno;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public void setRetailerCode(String retailerCode) {
        this.retailerCode = retailerCode;
    }

    public String getSlab() {
        return slab;
    }

    public void setSlab(String slab) {
        this.slab = slab;
    }

    public Integer getSlabAmount() {
        return slabAmount;
    }

    public void setSlabAmount(Integer slabAmount) {
        this.slabAmount = slabAmount;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getActivationVolume() {
        return activationVolume;
    }

    public void setActivationVolume(String activationVolume) {
        this.activationVolume = activationVolume;
    }

    public String getCustomizeMobileProtectionApp() {
        return customizeMobileProtectionApp;
    }

    public void setCustomizeMobileProtectionApp(String customizeMobileProtectionApp) {
        this.customizeMobileProtectionApp = customizeMobileProtectionApp;
    }

    public String getCustomizeWebPortal() {
        return customizeWebPortal;
    }

    public void setCustomizeWebPortal(String customizeWebPortal) {
        this.customizeWebPortal = customizeWebPortal;
    }

    public String getAppNotificationToCustomer() {
        return appNotificationToCustomer;
    }

    public void setAppNotificationToCustomer(String appNotificationToCustomer) {
        this.appNotificationToCustomer = appNotificationToCustomer;
    }

    public String getEmailToCustomer() {
        return emailToCustomer;
    }

    public void setEmailToCustomer(String emailToCustomer) {
        this.emailToCustomer = emailToCustomer;
    }

    public String getSmsToCustomer() {
        return smsToCustomer;
    }

    public void setSmsToCustomer(String smsToCustomer) {
        this.smsToCustomer = smsToCustomer;
    }

    public String getPersonalWebsite1Page() {
        return personalWebsite1Page;
    }

    public void setPersonalWebsite1Page(String personalWebsite1Page) {
        this.personalWebsite1Page = personalWebsite1Page;
    }

    public String getOneLogoOneTime() {
        return oneLogoOneTime;
    }

    public void setOneLogoOneTime(String oneLogoOneTime) {
        this.oneLogoOneTime = oneLogoOneTime;
    }

    public String getEnrollAttachment() {
        return enrollAttachment;
    }

    public void setEnrollAttachment(String enrollAttachment) {
        this.enrollAttachment = enrollAttachment;
    }

    /**
     * writeValue stores a type tag before each value, so boxed numbers and nulls round-trip. A new
     * field must be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first, so the Parcel constructor must also read it first.
        dest.writeValue(phoneno);
        dest.writeValue(organizationName);
        // Same order as the Parcel constructor reads them
        dest.writeValue(ownerName);
        dest.writeValue(address);
        dest.writeValue(email);
        dest.writeValue(retailerCode);
        dest.writeValue(slab);
        dest.writeValue(slabAmount);
        dest.writeValue(days);
        dest.writeValue(activationVolume);
        dest.writeValue(customizeMobileProtectionApp);
        dest.writeValue(customizeWebPortal);
        dest.writeValue(appNotificationToCustomer);
        dest.writeValue(emailToCustomer);
        dest.writeValue(smsToCustomer);
        dest.writeValue(personalWebsite1Page);
        dest.writeValue(oneLogoOneTime);
        dest.writeValue(enrollAttachment);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
