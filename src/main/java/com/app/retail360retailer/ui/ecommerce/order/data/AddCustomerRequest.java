/*
 * A Gson request body for a customer, filled and read through plain getters and setters. Each
 * field is written under the JSON key named in its SerializedName annotation. Every field carries
 * Expose, so all of them are written whether or not the Gson instance filters on that annotation.
 * Boxed Integer and Long types let the number fields stay null and be left out like the strings.
 */
package com.app.retail360retailer.ui.ecommerce.order.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the add-customer calls and of updateCustomer. A head-office login names the store by
 * city and retailer_store; a store login sends its retailer_store_store_id instead. Unset fields
 * stay null and Gson leaves them out.
 */
public class AddCustomerRequest {

    /**
     * Sent as "first_name"; the body carries only this one name field.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * A list, so the phone numbers go out as a JSON array of strings.
     */
    @SerializedName("phoneno")
    @Expose
    private List<String> phoneno;
    @SerializedName("address_line_1")
    @Expose
    private String addressLine1;
    @SerializedName("address_line_2")
    @Expose
    private String addressLine2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("retailer_store")
    @Expose
    private String retailerStore;
    /**
     * Integer rather than int, so a head-office request can leave it null and out of the JSON.
     */
    @SerializedName("retailer_store_store_id")
    @Expose
    private Integer retailer_store_store_id;
    @SerializedName("county")
    @Expose
    private String county;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Sent as a JSON number, not a string.
     */
    @SerializedName("pincode")
    @Expose
    private Long pincode;
    /**
     * Dates travel as plain strings, in whatever format the caller sets.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("anniversary")
    @Expose
    private String anniversary;
    /**
     * Written under the key "organisation_id", spelled as shown.
     */
    @SerializedName("organisation_id")
    @Expose
    private Long organisationId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<String> getPhoneno() {
        return phoneno;
    }

    /**
     * The list itself is stored, not copied, so later changes to it show in the request.
     */
    public void setPhoneno(List<String> phoneno) {
        this.phoneno = phoneno;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRetailerStore() {
        return retailerStore;
    }

    public void setRetailerStore(String retailerStore) {
        this.retailerStore = retailerStore;
    }

    public Integer getRetailer_store_store_id() {
        return retailer_store_store_id;
    }

    public void setRetailer_store_store_id(Integer retailer_store_store_id) {
        this.retailer_store_store_id = retailer_store_store_id;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getPincode() {
        return pincode;
    }

    public void setPincode(Long pincode) {
        this.pincode = pincode;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAnniversary() {
        return anniversary;
    }

    public void setAnniversary(String anniversary) {
        this.anniversary = anniversary;
    }

    public Long getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Long organisationId) {
        this.organisationId = organisationId;
    }

}
