/*
 * Holds one catalog row of a list reply: Gson maps each annotated field to its JSON key, and an
 * isChecked flag sits alongside them with no JSON key declared. The parcel constructor and
 * writeToParcel move ten fields in one fixed order: catalogId, catalogName, organisationId,
 * lastUpdateId, lastUpdateTs, productCount, isHomeSection, catalog_category, status, sequence.
 * isChecked, pdf_link, pdf_web_link and catalog_status are outside that layout, so a parceled copy
 * has isChecked false and the other three null. The ten-argument constructor sets the same ten
 * fields and leaves those four at their defaults.
 */
package com.app.retail360retailer.api.ecommerce.data.cataloglist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {
    private final static long serialVersionUID = -7039868356245825982L;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("catalog_name")
    @Expose
    private String catalogName;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    @SerializedName("product_count")
    @Expose
    private Integer productCount;
    /**
     * An Integer rather than a boolean, so the JSON number is kept as sent, and a missing key
     * gives null.
     */
    @SerializedName("is_home_section")
    @Expose
    private Integer isHomeSection;

    /**
     * Starts false and carries no SerializedName or Expose, unlike the fields around it. Its value
     * is never written to the Parcel.
     */
    private Boolean isChecked = false;

    @SerializedName("catalog_category")
    @Expose
    private String catalog_category;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("sequence")
    @Expose
    private Integer sequence;

    @SerializedName("pdf_link")
    @Expose
    private String pdf_link;

public String getPdf_link() {
    return pdf_link;
}

public void setPdf_link(String pdf_link) {
    this.pdf_link = pdf_link;
}

public String getPdf_web_link() {
    return pdf_web_link;
}

public void setPdf_web_link(String pdf_web_link) {
    this.pdf_web_link = pdf_web_link;
}

/**
 * Declared after its accessors. Field position changes neither the JSON key this binds to nor the
 * Parcel layout, which writeToParcel sets by hand.
 */
@SerializedName("pdf_web_link")
    @Expose
    private String pdf_web_link;

@SerializedName("catalog_status")
    @Expose
    private Integer catalog_status;

public Integer getCatalog_status() {
    return catalog_status;
}

public void setCatalog_status(Integer catalog_status) {
    this.catalog_status = catalog_status;
}
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getCatalog_category() {
        return catalog_category;
    }

    public void setCatalog_category(String catalog_category) {
        this.catalog_category = catalog_category;
    }

    public Integer getIsHomeSection() {
        return isHomeSection;
    }

    public void setIsHomeSection(Integer isHomeSection) {
        this.isHomeSection = isHomeSection;
    }

    public ResponseList() {
    }

    /**
     * Reads must follow writeToParcel slot for slot. Adding a field to one method only shifts
     * every later value: for example, writing pdf_link before status without reading it makes
     * status read a String and fail its Integer cast.
     */
    protected ResponseList(Parcel in) {
        catalogId = (Integer) in.readValue(Integer.class.getClassLoader());
        catalogName = (String) in.readValue(String.class.getClassLoader());
        organisationId = (Integer) in.readValue(Integer.class.getClassLoader());
        lastUpdateId = (Integer) in.readValue(Integer.class.getClassLoader());
        lastUpdateTs = (String) in.readValue(String.class.getClassLoader());
        productCount = (Integer) in.readValue(Integer.class.getClassLoader());
        isHomeSection = (Integer) in.readValue(Integer.class.getClassLoader());
        catalog_category = (String) in.readValue(String.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        sequence = (Integer) in.readValue(Integer.class.getClassLoader());
    }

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

    /**
     * Builds a row without Gson. Arguments are positional, so catalog_category, status and
     * sequence must be passed after isHomeSection, in the order declared here.
     */
    public ResponseList(Integer catalogId, String catalogName, Integer organisationId, Integer lastUpdateId, String lastUpdateTs, Integer productCount, Integer isHomeSection, String catalog_category, Integer status, Integer sequence) {
        super();
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.organisationId = organisationId;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdateTs = lastUpdateTs;
        this.productCount = productCount;
        this.isHomeSection = isHomeSection;
        this.catalog_category = catalog_category;
        this.status = status;
        this.sequence = sequence;
    }

    /**
     * Returns the Boolean object itself, so if a caller set it to null this returns null, and
     * unboxing that would throw.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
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

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the parcel constructor's read order. writeValue tags each value with its type, so
     * null fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(catalogId);
        dest.writeValue(catalogName);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
        dest.writeValue(productCount);
        dest.writeValue(isHomeSection);
        dest.writeValue(catalog_category);
        dest.writeValue(status);
        dest.writeValue(sequence);
    }
}
