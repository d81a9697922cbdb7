/*
 * Holds one catalog: Gson maps catalog_name, organisation_id and catalog_id onto fields.
 * writeToParcel and the parcel constructor move the same three values in that order.
 */
package com.app.retail360retailer.api.ecommerce.data.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList  implements Serializable, Parcelable {
    private final static long serialVersionUID = 425877838861980303L;
    @SerializedName("catalog_name")
    @Expose
    private String catalogName;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    /**
     * Reads catalogName, organisationId and catalogId in turn. Reordering these without the same
     * change in writeToParcel swaps the two ids or throws when a String meets an Integer cast.
     */
    protected ResponseList(Parcel in) {
        catalogName = (String) in.readValue(String.class.getClassLoader());
        organisationId = (Integer) in.readValue(Integer.class.getClassLoader());
        catalogId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when it unmarshals the class, so it must stay public
     * static final and be named CREATOR.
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

    public ResponseList() {
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue records a type tag, so null ids come back as null.
        dest.writeValue(catalogName);
        dest.writeValue(organisationId);
        dest.writeValue(catalogId);
    }
}
