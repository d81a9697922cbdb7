/*
 * Holds status values under the JSON keys "product_status", "sequence", "catalog_status" and
 * "section_status". All are boxed Integers, so an unset value stays null, and Gson with its
 * default settings leaves null fields out of the JSON it writes. Only productStatus goes through a
 * Parcel: writeToParcel writes that one value and the Parcel constructor reads it back, so an
 * instance rebuilt from a Parcel has sequence, catalog_status and section_status null.
 */
package com.app.retail360retailer.api.ecommerce.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateProductStatus implements Serializable, Parcelable {

    private final static long serialVersionUID = 4446503265269278014L;
    /**
     * Integer rather than int, so null can mean the value was never set.
     */
    @SerializedName("product_status")
    @Expose
    private Integer productStatus;

    @SerializedName("sequence")
    @Expose
    private Integer sequence;

    @SerializedName("catalog_status")
    @Expose
    private Integer catalog_status;

    @SerializedName("section_status")
    @Expose
    private Integer section_status;

    public Integer getSection_status() {
        return section_status;
    }

    public void setSection_status(Integer section_status) {
        this.section_status = section_status;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getCatalog_status() {
        return catalog_status;
    }

    public void setCatalog_status(Integer catalog_status) {
        this.catalog_status = catalog_status;
    }

    public final static Creator<UpdateProductStatus> CREATOR = new Creator<UpdateProductStatus>() {

        @SuppressWarnings({
                "unchecked"
        })
        public UpdateProductStatus createFromParcel(Parcel in) {
            return new UpdateProductStatus(in);
        }

        public UpdateProductStatus[] newArray(int size) {
            return (new UpdateProductStatus[size]);
        }

    };

    /**
     * Reads the single value written by writeToParcel; the other three fields keep their null
     * default.
     */
    protected UpdateProductStatus(Parcel in) {
        this.productStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public UpdateProductStatus() {
    }

    /**
     * Sets only productStatus and leaves the other three fields null.
     */
    public UpdateProductStatus(Integer productStatus) {
        this.productStatus = productStatus;
    }

    public Integer getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(Integer productStatus) {
        this.productStatus = productStatus;
    }

    /**
     * Writes only productStatus, which makes up the entire Parcel layout of this class.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productStatus);
    }

    public int describeContents() {
        return 0;
    }

}
