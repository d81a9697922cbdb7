/*
 * Models one entry of the meta key-value list response. Gson maps it from snake_case keys, and it
 * offers plain setters as well as chainable with-methods that return this. The numeric fields are
 * primitive ints, so a key absent from the JSON leaves the field at 0 rather than null. Parcelling
 * writes the ten fields with writeValue, which boxes each int, and the Parcel constructor reads
 * them back in the same order and unboxes them.
 */
package com.app.retail360retailer.api.ecommerce.data.metakeyvaluelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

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
    /**
     * Kept as the raw JSON string; this class does no date parsing.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    @SerializedName("home_brand")
    @Expose
    private int homeBrand;
    @SerializedName("meta_key")
    @Expose
    private String metaKey;
    /**
     * Fixes the version of the Java-serialized form; Gson ignores it because it is static.
     */
    private final static long serialVersionUID = 2666149755864509375L;

    /**
     * Each int was written as a boxed Integer, so readValue returns an Integer that the (int) cast
     * unboxes; the class loader is not needed for Integer or String values. The order must match
     * writeToParcel exactly: swapping metaKeyValue and image on only one side would put the image
     * string into metaKeyValue.
     */
    protected ResponseList(Parcel in) {
        this.metaKeyValueId = ((int) in.readValue((int.class.getClassLoader())));
        this.metaKeyId = ((int) in.readValue((int.class.getClassLoader())));
        this.metaKeyValue = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((int) in.readValue((int.class.getClassLoader())));
        this.organisationId = ((int) in.readValue((int.class.getClassLoader())));
        this.lastUpdateId = ((int) in.readValue((int.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
        this.homeBrand = ((int) in.readValue((int.class.getClassLoader())));
        this.metaKey = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Gson uses this constructor to create instances before it fills the fields, so every int
     * starts at 0 and every String at null.
     */
    public ResponseList() {
    }

    public int getMetaKeyValueId() {
        return metaKeyValueId;
    }

    public void setMetaKeyValueId(int metaKeyValueId) {
        this.metaKeyValueId = metaKeyValueId;
    }

    /**
     * Sets the field and returns this, so an entry can be built in one expression, for example new
     * ResponseList().withMetaKeyValueId(5).withMetaKey("colour"); every other with-method follows
     * the same pattern.
     */
    public ResponseList withMetaKeyValueId(int metaKeyValueId) {
        this.metaKeyValueId = metaKeyValueId;
        return this;
    }

    public int getMetaKeyId() {
        return metaKeyId;
    }

    public void setMetaKeyId(int metaKeyId) {
        this.metaKeyId = metaKeyId;
    }

    public ResponseList withMetaKeyId(int metaKeyId) {
        this.metaKeyId = metaKeyId;
        return this;
    }

    public String getMetaKeyValue() {
        return metaKeyValue;
    }

    public void setMetaKeyValue(String metaKeyValue) {
        this.metaKeyValue = metaKeyValue;
    }

    public ResponseList withMetaKeyValue(String metaKeyValue) {
        this.metaKeyValue = metaKeyValue;
        return this;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ResponseList withImage(String image) {
        this.image = image;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResponseList withStatus(int status) {
        this.status = status;
        return this;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(int organisationId) {
        this.organisationId = organisationId;
    }

    public ResponseList withOrganisationId(int organisationId) {
        this.organisationId = organisationId;
        return this;
    }

    public int getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(int lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public ResponseList withLastUpdateId(int lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
        return this;
    }

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public ResponseList withLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
        return this;
    }

    public int getHomeBrand() {
        return homeBrand;
    }

    public void setHomeBrand(int homeBrand) {
        this.homeBrand = homeBrand;
    }

    public ResponseList withHomeBrand(int homeBrand) {
        this.homeBrand = homeBrand;
        return this;
    }

    public String getMetaKey() {
        return metaKey;
    }

    public void setMetaKey(String metaKey) {
        this.metaKey = metaKey;
    }

    public ResponseList withMetaKey(String metaKey) {
        this.metaKey = metaKey;
        return this;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; writeValue boxes each int
     * into an Integer and tags it, so the reader unboxes the same type.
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
        dest.writeValue(metaKey);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to unparcel entries, including the ones
     * GetMetaKeyValueListLikeMeta restores through readList.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {


        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    };
}
