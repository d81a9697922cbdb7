/*
 * Maps one meta key value entry from JSON, adding image, home brand and the parent key to the ids,
 * status and update fields, plus an isChecked flag that carries no JSON annotation and that
 * writeToParcel skips. Instances come from the no-arg constructor (which Gson uses), from the
 * Parcel constructor, or from the eleven-argument constructor. Plain setters and with-methods that
 * return this edit them afterwards. Parceling covers ten values in a fixed order shared by
 * writeToParcel and the Parcel constructor, so isChecked goes back to false after a Parcel round
 * trip.
 */
package com.app.retail360retailer.api.ecommerce.data.metatag.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 474140280247956997L;
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel parcel) {
            return new ResponseList(parcel);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };
    /**
     * Gson only assigns keys present in the JSON, so a missing int key leaves its field at 0 and a
     * missing string key leaves its field null.
     */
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
    @SerializedName("meta_key")
    @Expose
    private String metaKey;

    //Custom Data
    Boolean isChecked = false;


    /**
     * Sets every field, including isChecked, which can be null here; getChecked then returns that
     * null, and a caller that unboxes it gets a NullPointerException.
     */
    public ResponseList(int metaKeyValueId, int metaKeyId, String metaKeyValue, String image, int status,
                        int organisationId, int lastUpdateId, String lastUpdateTs, int homeBrand, String metaKey,
                        Boolean isChecked) {
        this.metaKeyValueId = metaKeyValueId;
        this.metaKeyId = metaKeyId;
        this.metaKeyValue = metaKeyValue;
        this.image = image;
        this.status = status;
        this.organisationId = organisationId;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdateTs = lastUpdateTs;
        this.homeBrand = homeBrand;
        this.metaKey = metaKey;
        this.isChecked = isChecked;
    }

    protected ResponseList(Parcel in) {
        // Values are read in the order writeToParcel writes them, from metaKeyValueId through
        // metaKey; reading a String where an Integer was written throws ClassCastException.
        this.metaKeyValueId = ((Integer) in.readValue(int.class.getClassLoader()));
        this.metaKeyId = ((Integer) in.readValue(int.class.getClassLoader()));
        this.metaKeyValue = ((String) in.readValue(String.class.getClassLoader()));
        this.image = ((String) in.readValue(String.class.getClassLoader()));
        this.status = ((Integer) in.readValue(int.class.getClassLoader()));
        this.organisationId = ((Integer) in.readValue(int.class.getClassLoader()));
        this.lastUpdateId = ((Integer) in.readValue(int.class.getClassLoader()));
        this.lastUpdateTs = ((String) in.readValue(String.class.getClassLoader()));
        this.homeBrand = ((Integer) in.readValue(int.class.getClassLoader()));
        this.metaKey = ((String) in.readValue(String.class.getClassLoader()));
    }

    public ResponseList() {
    }

    /**
     * Returns the boxed flag, so code such as if (item.getChecked()) works only while the flag has
     * never been set to null.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public int getMetaKeyValueId() {
        return metaKeyValueId;
    }

    public void setMetaKeyValueId(int metaKeyValueId) {
        this.metaKeyValueId = metaKeyValueId;
    }

    /**
     * Like the other with-methods below, it changes this instance and returns it so calls can
     * chain, for example new ResponseList().withMetaKeyId(3).withStatus(1).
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
     * Writes ten values in total; a new field needs a matching read at the same position in the
     * Parcel constructor, and isChecked is absent from both.
     */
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
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
