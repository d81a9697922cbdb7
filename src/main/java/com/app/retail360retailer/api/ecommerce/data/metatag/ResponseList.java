/*
 * Maps one meta tag entry from JSON (key id, key text, status, organisation and last-update
 * fields) and makes it both Parcelable and Serializable. The Parcel constructor reads six values
 * in the same order that writeToParcel writes them: id, key, status, organisation, update id,
 * timestamp. writeValue boxes each int, and the Integer cast on read unboxes it.
 */
package com.app.retail360retailer.api.ecommerce.data.metatag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -3234966124659440178L;
    /**
     * Parcel uses this creator to rebuild entries, including the entries that GetMetaTag's
     * readList restores.
     */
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
     * Gson maps the JSON keys to the Java names through these annotations, so renaming a Java
     * field leaves the JSON format as it is, while editing a key string changes which JSON key is
     * read.
     */
    @SerializedName("meta_key_id")
    @Expose
    private int metaKeyId;
    @SerializedName("meta_key")
    @Expose
    private String metaKey;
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

    protected ResponseList(Parcel in) {
        // Each cast must match what writeToParcel stored at that position: reading a String where
        // an Integer was written throws ClassCastException, while two swapped ints silently land
        // in the wrong fields.
        this.metaKeyId = ((Integer) in.readValue(int.class.getClassLoader()));
        this.metaKey = ((String) in.readValue(String.class.getClassLoader()));
        this.status = ((Integer) in.readValue(int.class.getClassLoader()));
        this.organisationId = ((Integer) in.readValue(int.class.getClassLoader()));
        this.lastUpdateId = ((Integer) in.readValue(int.class.getClassLoader()));
        this.lastUpdateTs = ((String) in.readValue(String.class.getClassLoader()));
    }

    public ResponseList() {
    }

    public int getMetaKeyId() {
        return metaKeyId;
    }

    public void setMetaKeyId(int metaKeyId) {
        this.metaKeyId = metaKeyId;
    }

    public String getMetaKey() {
        return metaKey;
    }

    public void setMetaKey(String metaKey) {
        this.metaKey = metaKey;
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

    /**
     * This order is the contract with the Parcel constructor, so a new field must be written and
     * read at the same position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(metaKeyId);
        dest.writeValue(metaKey);
        dest.writeValue(status);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
    }

    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
