/*
 * Maps an organisation's saved details from JSON and lets them be passed between Android
 * components as a Parcel. Gson fills the nine fields and the getters expose them read-only.
 * writeToParcel and the Parcel constructor carry the same nine values in the same order. There are
 * no phone, GST number or currency fields, so Gson ignores any such keys in the reply.
 */
package com.app.retail360retailer.api.ecommerce.data.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The organisation as saved by updateOrganisationInformation or updateOrganisation; callers read
 * its details to record how complete the profile is.
 */
public class ResponseList implements Serializable, Parcelable {

    /**
     * Java serialization checks this on read, so changing it makes instances saved earlier fail to
     * load.
     */
    private final static long serialVersionUID = -423628506397796636L;
    @SerializedName("organization_name")
    @Expose
    private String organizationName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * A missing or null pincode stays null. A caller counting filled details must check for null
     * before unboxing.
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
    /**
     * The only field here with no counterpart in OrganizationUpdateRequest.
     */
    @SerializedName("personal_website_link")
    @Expose
    private String personalWebsiteLink;

    public ResponseList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ResponseList(Parcel in) {
        // readValue restores null for any field sent as null, because writeValue tags each value
        // with its type.
        this.organizationName = ((String) in.readValue((String.class.getClassLoader())));
        this.email = ((String) in.readValue((String.class.getClassLoader())));
        this.area = ((String) in.readValue((String.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.pincode = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.logo = ((String) in.readValue((String.class.getClassLoader())));
        this.facebookLink = ((String) in.readValue((String.class.getClassLoader())));
        this.instragramLink = ((String) in.readValue((String.class.getClassLoader())));
        this.personalWebsiteLink = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getEmail() {
        return email;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public Integer getPincode() {
        return pincode;
    }

    public String getLogo() {
        return logo;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getInstragramLink() {
        return instragramLink;
    }

    public String getPersonalWebsiteLink() {
        return personalWebsiteLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine values in the same order the constructor reads them. Swapping city and
        // pincode here, for example, would make the constructor cast an Integer to String and
        // throw ClassCastException.
        dest.writeValue(organizationName);
        dest.writeValue(email);
        dest.writeValue(area);
        dest.writeValue(city);
        dest.writeValue(pincode);
        dest.writeValue(logo);
        dest.writeValue(facebookLink);
        dest.writeValue(instragramLink);
        dest.writeValue(personalWebsiteLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact static field name when rebuilding the object from a Parcel.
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
