/*
 * Maps the organisation and store details of a login reply from JSON into read-only fields. There
 * are no setters, so values come only from Gson's reflection or from Java deserialization. The
 * class is Serializable but not Parcelable, so putting it in an Intent or Bundle goes through Java
 * serialization.
 */
package com.app.retail360retailer.api.ecommerce.data.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The organisation and store of a login (GeneralLogin), as OTPActivity stores them in the session.
 */
public class ResponseList implements Serializable {

    /**
     * Java serialization checks this on read, so changing it makes instances saved earlier fail to
     * load.
     */
    private final static long serialVersionUID = 1L;

    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("organization_name")
    @Expose
    private String organizationName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("pincode")
    @Expose
    private Integer pincode;
    @SerializedName("app_link")
    @Expose
    private String appLink;
    @SerializedName("personal_website_link")
    @Expose
    private String personal_website_link;
    @SerializedName("facebook_link")
    @Expose
    private String facebookLink;
    /**
     * The field name differs from its JSON key, instagram_link. Only the annotation decides the
     * key, so renaming the field changes nothing on the wire.
     */
    @SerializedName("instagram_link")
    @Expose
    private String instragramLink;
    /**
     * This flag, is_retail_store and retailer_store_id are nullable Integers that are null when
     * the key is missing. Unboxing them without a check throws NullPointerException.
     */
    @SerializedName("is_head_office_login")
    @Expose
    private Integer is_head_office_login;
    @SerializedName("is_retail_store")
    @Expose
    private Integer is_retail_store;
    @SerializedName("store_name")
    @Expose
    private String store_name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("retailer_store_id")
    @Expose
    private Integer retailer_store_id;

    public Integer getOrganisationId() { return organisationId; }

    public String getOrganizationName() { return organizationName; }

    public String getEmail() { return email; }

    public String getLogo() { return logo; }

    public String getArea() { return area; }

    public String getCity() { return city; }

    public Integer getPincode() { return pincode; }

    public String getAppLink() { return appLink; }

    public String getPersonal_website_link() { return personal_website_link; }

    public String getFacebookLink() { return facebookLink; }

    public String getInstragramLink() { return instragramLink; }

    public Integer getIs_head_office_login() { return is_head_office_login; }

    public Integer getIs_retail_store() { return is_retail_store; }

    public String getStore_name() { return store_name; }

    public String getAddress() { return address; }

    public Integer getRetailer_store_id() { return retailer_store_id; }
}
