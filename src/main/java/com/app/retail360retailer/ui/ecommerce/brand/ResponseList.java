/*
 * Describes one entry of the list held by GetBrandlist: two ids, a meta_key_value string, an image
 * string, a status, the organisation id, the last-update id and timestamp, a home_brand value and
 * a product count, each mapped to a JSON key by Gson. GetBrandlist parcels these entries with
 * writeList, which calls this class's writeToParcel for each one, and rebuilds them through
 * CREATOR. Entries can also be filled by the all-fields constructor or the setters.
 */
package com.app.retail360retailer.ui.ecommerce.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {


    private final static long serialVersionUID = -311659581812318690L;
    @SerializedName("meta_key_value_id")
    @Expose
    private int metaKeyValueId;
    @SerializedName("meta_key_id")
    @Expose
    private int metaKeyId;
    @SerializedName("meta_key_value")
    @Expose
    private String metaKeyValue;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("organisation_id")
    @Expose
    private int organisationId;
    @SerializedName("last_update_id")
    @Expose
    private int lastUpdateId;
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    @SerializedName("home_brand")
    @Expose
    private int homeBrand;

    /**
     * Keeps the snake_case name in Java as well as in JSON. Its accessors below use Integer, while
     * the field itself stays a primitive int.
     */
    @SerializedName("product_count")
    @Expose
    private int product_count;


    /**
     * Boxes the int, so it never returns null; a count that was never set reads as 0.
     */
    public Integer getProduct_count() {
        return product_count;
    }

    /**
     * Unboxes its argument, so passing null throws a NullPointerException instead of clearing the
     * count.
     */
    public void setProduct_count(Integer product_count) {
        this.product_count = product_count;
    }

    /**
     * Reads the ten fields in the exact order writeToParcel writes them, ending with
     * product_count. A new field must go in the same position on both sides, or every later value
     * lands in the wrong field.
     */
    protected ResponseList(Parcel in) {
        metaKeyValueId = (int) in.readValue(int.class.getClassLoader());
        metaKeyId = (int) in.readValue(int.class.getClassLoader());
        metaKeyValue = (String) in.readValue(String.class.getClassLoader());
        image = (String) in.readValue(String.class.getClassLoader());
        status = (int) in.readValue(int.class.getClassLoader());
        organisationId = (int) in.readValue(int.class.getClassLoader());
        lastUpdateId = (int) in.readValue(int.class.getClassLoader());
        lastUpdateTs = (String) in.readValue(String.class.getClassLoader());
        homeBrand = (int) in.readValue(int.class.getClassLoader());
        product_count = (int) in.readValue(int.class.getClassLoader());
    }

    /**
     * Gson can build instances through this constructor. It leaves the ints at 0 and the strings
     * null until they are set.
     */
    public ResponseList() {
    }

    /**
     * Sets every field at once. The argument order follows the field order, with product_count
     * last.
     */
    public ResponseList(int metaKeyValueId, int metaKeyId, String metaKeyValue, String image, int status, int organisationId, int lastUpdateId, String lastUpdateTs, int homeBrand, int product_count) {
        super();
        this.metaKeyValueId = metaKeyValueId;
        this.metaKeyId = metaKeyId;
        this.metaKeyValue = metaKeyValue;
        this.image = image;
        this.status = status;
        this.organisationId = organisationId;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdateTs = lastUpdateTs;
        this.homeBrand = homeBrand;
        this.product_count = product_count;
    }

    /**
     * Android looks up this public static CREATOR to rebuild entries, including each item that
     * GetBrandlist reads with readList. newArray supplies typed arrays.
     */
    public static final Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

    public int getMetaKeyValueId() {
        return metaKeyValueId;
    }

    public void setMetaKeyValueId(int metaKeyValueId) {
        this.metaKeyValueId = metaKeyValueId;
    }

    public int getMetaKeyId() {
        return metaKeyId;
    }

    public void setMetaKeyId(int metaKeyId) {
        this.metaKeyId = metaKeyId;
    }

    public String getMetaKeyValue() {
        return metaKeyValue;
    }

    public void setMetaKeyValue(String metaKeyValue) {
        this.metaKeyValue = metaKeyValue;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(int organisationId) {
        this.organisationId = organisationId;
    }

    public int getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(int lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public int getHomeBrand() {
        return homeBrand;
    }

    public void setHomeBrand(int homeBrand) {
        this.homeBrand = homeBrand;
    }

    /**
     * Each int is boxed to an Integer and written with a type tag. The Parcel constructor's
     * readValue therefore returns an Integer, which its casts unbox.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(metaKeyValueId);
        dest.writeValue(metaKeyId);
        dest.writeValue(metaKeyValue);
        dest.writeValue(image);
        dest.writeValue(status);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
        dest.writeValue(homeBrand);
        dest.writeValue(product_count);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
