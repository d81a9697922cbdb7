/*
 * Describes one employee: id, name, phone, status, role, organisation and store ids, last-update
 * id and timestamp, plus the store's city, address, coordinates and phone number. Gson fills it
 * from the JSON keys given in @SerializedName. Besides Java serialization, it can cross Android
 * components through writeToParcel and the Parcel constructor, which share one fixed order of all
 * fifteen fields. Every field is boxed or a String, so any key missing from the JSON leaves null.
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
public class Response implements Serializable, Parcelable {

    @SerializedName("employee_id")
    @Expose
    private Integer employeeId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    // Held as a raw Integer; no code here gives its values a meaning.
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("retailer_store_id")
    @Expose
    private Integer retailerStoreId;
    @SerializedName("retailer_store_store_id")
    @Expose
    private Integer retailerStoreStoreId;
    // Raw Integer with no mapping in this class.
    @SerializedName("role")
    @Expose
    private Integer role;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    // Kept as the server's String; any date parsing happens elsewhere.
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    // Gson matches the key text literally, so this and the next four keys must keep their
    // "reatiler" spelling to be filled.
    @SerializedName("reatiler_city")
    @Expose
    private String reatilerCity;
    @SerializedName("reatiler_store_address")
    @Expose
    private String reatilerStoreAddress;
    // Latitude and longitude arrive as Strings and must be parsed to numbers before use in maps or
    // distances.
    @SerializedName("reatiler_store_latitude")
    @Expose
    private String reatilerStoreLatitude;
    @SerializedName("reatiler_store_longitude")
    @Expose
    private String reatilerStoreLongitude;
    @SerializedName("reatiler_store_phoneno")
    @Expose
    private String reatilerStorePhoneno;
    // Android uses this CREATOR, found by name, when GetEmployeeList's readList rebuilds each
    // element.
    public final static Parcelable.Creator<Response> CREATOR = new Creator<Response>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        public Response[] newArray(int size) {
            return (new Response[size]);
        }

    }
            ;
    // Serialized instances only read back while this id stays the same.
    private final static long serialVersionUID = -8211828690905725281L;

    // Reads all fifteen values in the exact order writeToParcel wrote them; the three Strings name
    // and phoneno, and the five trailing reatiler Strings, sit between Integers, so a missing or
    // reordered read shifts every later value and can fail its cast.
    protected Response(Parcel in) {
        this.employeeId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.role = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
        this.reatilerCity = ((String) in.readValue((String.class.getClassLoader())));
        this.reatilerStoreAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.reatilerStoreLatitude = ((String) in.readValue((String.class.getClassLoader())));
        this.reatilerStoreLongitude = ((String) in.readValue((String.class.getClassLoader())));
        this.reatilerStorePhoneno = ((String) in.readValue((String.class.getClassLoader())));
    }

    // Leaves all fields null until Gson or the setters fill them.
    public Response() {
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public String getReatilerCity() {
        return reatilerCity;
    }

    public void setReatilerCity(String reatilerCity) {
        this.reatilerCity = reatilerCity;
    }

    public String getReatilerStoreAddress() {
        return reatilerStoreAddress;
    }

    public void setReatilerStoreAddress(String reatilerStoreAddress) {
        this.reatilerStoreAddress = reatilerStoreAddress;
    }

    // Returns the unparsed String, or null if the JSON had no latitude.
    public String getReatilerStoreLatitude() {
        return reatilerStoreLatitude;
    }

    public void setReatilerStoreLatitude(String reatilerStoreLatitude) {
        this.reatilerStoreLatitude = reatilerStoreLatitude;
    }

    // Unparsed String, or null when absent.
    public String getReatilerStoreLongitude() {
        return reatilerStoreLongitude;
    }

    public void setReatilerStoreLongitude(String reatilerStoreLongitude) {
        this.reatilerStoreLongitude = reatilerStoreLongitude;
    }

    public String getReatilerStorePhoneno() {
        return reatilerStorePhoneno;
    }

    public void setReatilerStorePhoneno(String reatilerStorePhoneno) {
        this.reatilerStorePhoneno = reatilerStorePhoneno;
    }

    // Defines the parcel layout; any new field must be added at the same position here and in the
    // Parcel constructor.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(employeeId);
        dest.writeValue(name);
        dest.writeValue(phoneno);
        dest.writeValue(status);
        dest.writeValue(organisationId);
        dest.writeValue(retailerStoreId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(role);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
        dest.writeValue(reatilerCity);
        dest.writeValue(reatilerStoreAddress);
        dest.writeValue(reatilerStoreLatitude);
        dest.writeValue(reatilerStoreLongitude);
        dest.writeValue(reatilerStorePhoneno);
    }

    // No file descriptors are written, so 0.
    public int describeContents() {
        return 0;
    }

}
