/*
 * Builds the JSON body for an organisation update one field at a time. Every field starts null,
 * and each setter fills exactly one. isEmpty lets a caller check, before sending, whether anything
 * was set at all. There is no validation or trimming, so whatever string a screen passes goes into
 * the body unchanged.
 */
package com.app.retail360retailer.api.ecommerce.data.organization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of updateOrganisationInformation. Each screen sets only the fields it edits; unset fields
 * stay null and Gson leaves them out, so one update does not clear the others.
 */
public class OrganizationUpdateRequest {

    @SerializedName("organization_name")
    @Expose
    private String organizationName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("gst_number")
    @Expose
    private String gstNumber;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Integer rather than int, so an unset pincode stays null instead of sending 0. A set value
     * such as 123456 goes out as a JSON number, not a string.
     */
    @SerializedName("pincode")
    @Expose
    private Integer pincode;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("facebook_link")
    @Expose
    private String facebookLink;
    @SerializedName("instragram_link")
    @Expose
    private String instragramLink;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("about_user")
    @Expose
    private String about_user;
    @SerializedName("privacy_and_return_policy")
    @Expose
    private String privacy_and_return_policy;
    /**
     * The two flags are nullable Integers for the same reason, so a screen that does not touch
     * them leaves them out of the body.
     */
    @SerializedName("ask_for_phone_no")
    @Expose
    private Integer ask_for_phone_no;
    @SerializedName("allow_order_in_whats_app")
    @Expose
    private Integer allow_order_in_whats_app;

    /**
     * True while no field has been set, i.e. the request would change nothing.
     */
    public boolean isEmpty() {
        // Checks all fifteen fields. A field added to the class must be added here too, or a
        // request that sets only that field would report empty. An empty string counts as set:
        // setCity("") makes this return false and sends "city": "".
        return organizationName == null && email == null && phone == null && gstNumber == null
                && area == null && city == null && pincode == null && logo == null
                && facebookLink == null && instragramLink == null && currency == null
                && about_user == null && privacy_and_return_policy == null
                && ask_for_phone_no == null && allow_order_in_whats_app == null;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * Passing null to any setter clears that field again. This drops its key from the body and can
     * make isEmpty true again.
     */
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getPincode() {
        return pincode;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public String getInstragramLink() {
        return instragramLink;
    }

    public void setInstragramLink(String instragramLink) {
        this.instragramLink = instragramLink;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAbout_user() {
        return about_user;
    }

    public void setAbout_user(String about_user) {
        this.about_user = about_user;
    }

    public String getPrivacy_and_return_policy() {
        return privacy_and_return_policy;
    }

    public void setPrivacy_and_return_policy(String privacy_and_return_policy) {
        this.privacy_and_return_policy = privacy_and_return_policy;
    }

    public Integer getAsk_for_phone_no() {
        return ask_for_phone_no;
    }

    public void setAsk_for_phone_no(Integer ask_for_phone_no) {
        this.ask_for_phone_no = ask_for_phone_no;
    }

    public Integer getAllow_order_in_whats_app() {
        return allow_order_in_whats_app;
    }

    public void setAllow_order_in_whats_app(Integer allow_order_in_whats_app) {
        this.allow_order_in_whats_app = allow_order_in_whats_app;
    }

}
