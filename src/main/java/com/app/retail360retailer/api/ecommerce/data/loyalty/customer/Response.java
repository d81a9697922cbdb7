/*
 * Maps one loyalty customer record from JSON into an object that can also be passed between
 * Android components. Gson fills the annotated fields by reflection and the getters expose them
 * read-only. setChecked is the only mutator, letting a list screen tick a row. writeToParcel and
 * the Parcel constructor must stay in step, each writing or reading the same 23 values in the same
 * order. CREATOR is how Android reaches that constructor when the object is unpacked.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One customer of the loyalty customer list, with the points reason shown beside it. checked is
 * screen state only: it has no JSON key and starts false.
 */
public class Response implements Serializable, Parcelable {

    /**
     * Java serialization compares this value on read, so changing it makes instances serialized
     * before the change fail to load with InvalidClassException.
     */
    private final static long serialVersionUID = 8785821991447270843L;
    @SerializedName("admin_id")
    @Expose
    private Integer adminId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("pincode")
    @Expose
    private Integer pincode;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    @SerializedName("date_of_creation")
    @Expose
    private String dateOfCreation;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("retailer_city")
    @Expose
    private String retailerCity;
    @SerializedName("retailer_address")
    @Expose
    private String retailerAddress;
    /**
     * The counts are boxed, so a missing or null JSON value stays null instead of becoming 0. A
     * caller that unboxes them must check for null first.
     */
    @SerializedName("exchange_count")
    @Expose
    private Integer exchangeCount;
    @SerializedName("enquiery_count")
    @Expose
    private Integer enquieryCount;
    /**
     * Float keeps about seven significant digits, so a cost such as 12345678.9 is held as
     * 12345679.0.
     */
    @SerializedName("purchase_cost")
    @Expose
    private Float purchaseCost;
    @SerializedName("redeem_reason")
    @Expose
    private String redeemReason;
    @SerializedName("loggedin_status")
    @Expose
    private Integer loggedinStatus;
    @SerializedName("customertype")
    @Expose
    private String customertype;
    @SerializedName("address_line_1")
    @Expose
    private String addressLine1;
    @SerializedName("address_line_2")
    @Expose
    private String addressLine2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("anniversary")
    @Expose
    private String anniversary;
    @SerializedName("wallet")
    @Expose
    private Integer wallet;
    /**
     * Being a primitive, it can never be null. Being non-transient, it is kept by Java
     * serialization as well as by the parcel.
     */
    private boolean checked;

    public Response() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Response(Parcel in) {
        // writeValue stores a type tag with each value and readValue reads it back, so a field
        // written as null comes back as null. Each cast succeeds only if the value at that
        // position has the matching type. Adding a field to one method but not the other shifts
        // every later read and throws ClassCastException.
        this.adminId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.dob = ((String) in.readValue((String.class.getClassLoader())));
        this.pincode = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.dateOfCreation = ((String) in.readValue((String.class.getClassLoader())));
        this.profileImage = ((String) in.readValue((String.class.getClassLoader())));
        this.retailerCity = ((String) in.readValue((String.class.getClassLoader())));
        this.retailerAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.exchangeCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.enquieryCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.purchaseCost = ((Float) in.readValue((Float.class.getClassLoader())));
        this.redeemReason = ((String) in.readValue((String.class.getClassLoader())));
        this.loggedinStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.customertype = ((String) in.readValue((String.class.getClassLoader())));
        this.addressLine1 = ((String) in.readValue((String.class.getClassLoader())));
        this.addressLine2 = ((String) in.readValue((String.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.country = ((String) in.readValue((String.class.getClassLoader())));
        this.state = ((String) in.readValue((String.class.getClassLoader())));
        this.anniversary = ((String) in.readValue((String.class.getClassLoader())));
        this.wallet = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Unboxes straight to the primitive. This works because writeToParcel always writes
        // checked as a non-null Boolean.
        this.checked = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public Integer getAdminId() {
        return adminId;
    }

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public Integer getPincode() {
        return pincode;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getDateOfCreation() {
        return dateOfCreation;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getRetailerCity() {
        return retailerCity;
    }

    public String getRetailerAddress() {
        return retailerAddress;
    }

    public Integer getExchangeCount() {
        return exchangeCount;
    }

    public Integer getEnquieryCount() {
        return enquieryCount;
    }

    public Float getPurchaseCost() {
        return purchaseCost;
    }

    public String getRedeemReason() {
        return redeemReason;
    }

    public Integer getLoggedinStatus() {
        return loggedinStatus;
    }

    public String getCustomertype() {
        return customertype;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getAnniversary() {
        return anniversary;
    }

    public Integer getWallet() {
        return wallet;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 23 tagged values, which the Parcel constructor reads back in exactly this order.
        dest.writeValue(adminId);
        dest.writeValue(name);
        dest.writeValue(dob);
        dest.writeValue(pincode);
        dest.writeValue(phoneno);
        dest.writeValue(dateOfCreation);
        dest.writeValue(profileImage);
        dest.writeValue(retailerCity);
        dest.writeValue(retailerAddress);
        dest.writeValue(exchangeCount);
        dest.writeValue(enquieryCount);
        dest.writeValue(purchaseCost);
        dest.writeValue(redeemReason);
        dest.writeValue(loggedinStatus);
        dest.writeValue(customertype);
        dest.writeValue(addressLine1);
        dest.writeValue(addressLine2);
        dest.writeValue(city);
        dest.writeValue(country);
        dest.writeValue(state);
        dest.writeValue(anniversary);
        dest.writeValue(wallet);
        // The primitive is autoboxed to Boolean, the type the constructor casts it back to.
        dest.writeValue(checked);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its exact name through reflection when unparcelling, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            // Returns an array whose slots all start as null.
            return new Response[size];
        }
    };

}
