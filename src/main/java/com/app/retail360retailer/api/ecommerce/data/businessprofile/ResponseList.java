/*
 * Carries the organisation profile, which Gson parses from its JSON keys and which is passed
 * between screens in a Parcel or by Java serialization. writeToParcel writes the eighteen scalar
 * fields with writeValue and then the store list with writeList, and the Parcel constructor reads
 * them back in the same sequence. Adding, removing or reordering a field therefore means changing
 * both methods together. The getters return the fields as stored, including the store list itself,
 * so a caller that edits that list edits this profile.
 */
package com.app.retail360retailer.api.ecommerce.data.businessprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The organisation profile returned by organisationDetails: its details, settings and list of
 * stores, as BusinessSettingsActivity shows them.
 */
public class ResponseList implements Serializable, Parcelable {

    /**
     * Kept fixed so that serialized profiles stay readable after fields are added. Serializing the
     * store list along with the profile works because RetailStore is Serializable too.
     */
    private final static long serialVersionUID = 3499983428025752877L;
    @SerializedName("organization_name")
    @Expose
    private String organizationName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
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
     * Boxed Integer, so a missing pincode stays null; check for null before unboxing it.
     */
    @SerializedName("pincode")
    @Expose
    private Integer pincode;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("app_link")
    @Expose
    private String appLink;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("facebook_link")
    @Expose
    private String facebookLink;
    @SerializedName("instragram_link")
    @Expose
    private String instragramLink;
    @SerializedName("privacy_and_return_policy")
    @Expose
    private String privacyAndReturnPolicy;
    @SerializedName("about_user")
    @Expose
    private String aboutUser;
    /**
     * These flags are typed Integer, so the reply must send them as numbers. A JSON true or false
     * in one of these keys makes Gson fail the whole parse.
     */
    @SerializedName("ask_for_phone_no")
    @Expose
    private Integer askForPhoneNo;
    @SerializedName("allow_order_in_whats_app")
    @Expose
    private Integer allowOrderInWhatsApp;
    @SerializedName("otp_sent")
    @Expose
    private Integer otpSent;
    @SerializedName("is_mandatory")
    @Expose
    private Integer is_mandatory;
    /**
     * Gson builds this list from the JSON array, creating one RetailStore per element. It stays
     * null when the key is absent.
     */
    @SerializedName("retail_store")
    @Expose
    private List<RetailStore> retailStore;

    public ResponseList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ResponseList(Parcel in) {
        this.organizationName = ((String) in.readValue((String.class.getClassLoader())));
        this.email = ((String) in.readValue((String.class.getClassLoader())));
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.gstNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.area = ((String) in.readValue((String.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.pincode = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.logo = ((String) in.readValue((String.class.getClassLoader())));
        this.appLink = ((String) in.readValue((String.class.getClassLoader())));
        this.currency = ((String) in.readValue((String.class.getClassLoader())));
        this.facebookLink = ((String) in.readValue((String.class.getClassLoader())));
        this.instragramLink = ((String) in.readValue((String.class.getClassLoader())));
        this.privacyAndReturnPolicy = ((String) in.readValue((String.class.getClassLoader())));
        this.aboutUser = ((String) in.readValue((String.class.getClassLoader())));
        this.askForPhoneNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.allowOrderInWhatsApp = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.otpSent = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.is_mandatory = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readList appends into the list it is given, so a fresh list must exist first. A null
        // list written by writeList reads back here as an empty list, not as null.
        this.retailStore = new ArrayList<>();
        // Passing the RetailStore class loader lets readValue find RetailStore.CREATOR for each
        // element in the Parcel.
        in.readList(this.retailStore, (RetailStore.class.getClassLoader()));
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getGstNumber() {
        return gstNumber;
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

    public String getAppLink() {
        return appLink;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getInstragramLink() {
        return instragramLink;
    }

    public String getPrivacyAndReturnPolicy() {
        return privacyAndReturnPolicy;
    }

    public String getAboutUser() {
        return aboutUser;
    }

    public Integer getAskForPhoneNo() {
        return askForPhoneNo;
    }

    public Integer getAllowOrderInWhatsApp() {
        return allowOrderInWhatsApp;
    }

    public Integer getOtpSent() {
        return otpSent;
    }

    public Integer getIs_mandatory() {
        return is_mandatory;
    }

    public List<RetailStore> getRetailStore() {
        return retailStore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(organizationName);
        dest.writeValue(email);
        dest.writeValue(phoneno);
        dest.writeValue(gstNumber);
        dest.writeValue(area);
        dest.writeValue(city);
        dest.writeValue(pincode);
        dest.writeValue(logo);
        dest.writeValue(appLink);
        dest.writeValue(currency);
        dest.writeValue(facebookLink);
        dest.writeValue(instragramLink);
        dest.writeValue(privacyAndReturnPolicy);
        dest.writeValue(aboutUser);
        dest.writeValue(askForPhoneNo);
        dest.writeValue(allowOrderInWhatsApp);
        dest.writeValue(otpSent);
        dest.writeValue(is_mandatory);
        // writeList writes the count and then each RetailStore through writeValue, which records
        // its class name. This call must stay last to match the constructor.
        dest.writeList(retailStore);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    /**
     * Android calls createFromParcel when it reads a Parcelable of this type back, for example
     * from a Bundle.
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
