/*
 * Holds the fields for creating a catalog, which Gson writes under the sequence, is_home_section,
 * category_id, catalog_name and organisation_id keys. Only catalogName and organisationId make up
 * the Parcel layout, written and read in that order, so a parceled copy keeps just those two.
 */
package com.app.retail360retailer.api.ecommerce.data.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddCatalogRequest implements Serializable , Parcelable {
    private final static long serialVersionUID = 8612224020011353158L;
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    @SerializedName("is_home_section")
    @Expose
    private Integer is_home_section;
    @SerializedName("category_id")
    @Expose
    private List<Integer> category_id = null;
    @SerializedName("catalog_name")
    @Expose
    private String catalogName;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getIs_home_section() {
        return is_home_section;
    }

    public void setIs_home_section(Integer is_home_section) {
        this.is_home_section = is_home_section;
    }

    public List<Integer> getCategory_id() {
        return category_id;
    }

    public void setCategory_id(List<Integer> category_id) {
        this.category_id = category_id;
    }

    public AddCatalogRequest() {
    }

    /**
     * Reads catalogName and then organisationId, mirroring writeToParcel. sequence,
     * is_home_section and category_id are not read here and stay null.
     */
    protected AddCatalogRequest(Parcel in) {
        catalogName = (String) in.readValue(String.class.getClassLoader());
        organisationId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<AddCatalogRequest> CREATOR = new Creator<AddCatalogRequest>() {
        @Override
        public AddCatalogRequest createFromParcel(Parcel in) {
            return new AddCatalogRequest(in);
        }

        @Override
        public AddCatalogRequest[] newArray(int size) {
            return new AddCatalogRequest[size];
        }
    };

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

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(catalogName);
        dest.writeValue(organisationId);
    }
}
