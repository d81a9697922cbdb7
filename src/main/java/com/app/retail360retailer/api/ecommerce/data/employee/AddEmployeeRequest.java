/*
 * Carries a new employee's phone number, name, organisation id and two store ids under the JSON
 * keys in @SerializedName, and can be passed between components by Parcel or Java serialization.
 * Callers fill it through the setters after the no-arg constructor. Gson then turns it into JSON.
 * writeToParcel and the Parcel constructor share one fixed field order, and CREATOR connects them
 * for Android.
 */
package com.app.retail360retailer.api.ecommerce.data.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings({
        "unused",
        "serial"
})
public class AddEmployeeRequest implements Serializable, Parcelable {

    // Kept as a String, so leading zeros or a plus sign survive.
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("retailer_store_id")
    @Expose
    private Integer retailerStoreId;
    @SerializedName("retailer_store_store_id")
    @Expose
    private Integer retailerStoreStoreId;
    // Android resolves this static field by the name CREATOR; newArray returns an array of nulls.
    public final static Parcelable.Creator<AddEmployeeRequest> CREATOR = new Creator<AddEmployeeRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddEmployeeRequest createFromParcel(Parcel in) {
            return new AddEmployeeRequest(in);
        }

        public AddEmployeeRequest[] newArray(int size) {
            return (new AddEmployeeRequest[size]);
        }

    }
            ;
    // Changing this value makes earlier serialized instances unreadable.
    private final static long serialVersionUID = 6564414152988713302L;

    // Reads phoneno, name, organisationId, retailerStoreId, retailerStoreStoreId in write order;
    // the two Strings and three Integers each sit at a fixed position, so a reordered read
    // mismatches types or swaps values.
    protected AddEmployeeRequest(Parcel in) {
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    // All fields stay null until set, and Gson leaves null fields out of its JSON by default.
    public AddEmployeeRequest() {
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getRetailerStoreId() {
        return retailerStoreId;
    }

    public void setRetailerStoreId(Integer retailerStoreId) {
        this.retailerStoreId = retailerStoreId;
    }

    public Integer getRetailerStoreStoreId() {
        return retailerStoreStoreId;
    }

    public void setRetailerStoreStoreId(Integer retailerStoreStoreId) {
        this.retailerStoreStoreId = retailerStoreStoreId;
    }

    // Write order here defines the parcel layout read by the Parcel constructor.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(phoneno);
        dest.writeValue(name);
        dest.writeValue(organisationId);
        dest.writeValue(retailerStoreId);
        dest.writeValue(retailerStoreStoreId);
    }

    // Returns 0 because nothing written is a file descriptor.
    public int describeContents() {
        return 0;
    }

}
