/*
 * Holds one record of phone number, name and four numeric ids, each bound to its snake_case JSON
 * key by Gson. The ids are boxed Integers, so a key missing from the JSON stays null rather than
 * becoming 0. That null survives a Parcel round trip because writeValue records nulls too.
 * writeToParcel and the Parcel constructor walk the six fields in the same fixed order.
 */
package com.app.retail360retailer.api.ecommerce.data.employee.add;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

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
    @SerializedName("employee_id")
    @Expose
    private Integer employeeId;
    /**
     * Fixes the Java serialization version; changing it makes previously serialized copies fail to
     * deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = 4027090567633079760L;

    /**
     * Each readValue call consumes the next tagged value, so the order here must match
     * writeToParcel exactly; a new field has to be added at the same position in both places.
     */
    protected ResponseList(Parcel in) {
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.employeeId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public ResponseList() {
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

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    }
            ;

    /**
     * Zero means the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(phoneno);
        dest.writeValue(name);
        dest.writeValue(organisationId);
        dest.writeValue(retailerStoreId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(employeeId);
    }

}
