/*
 * Carries a request body with a source organisation id, a list of brand ids, a target organisation
 * id and an integer coppy_all_product value, each mapped to JSON by Gson. The same fields can be
 * parcelled or serialized. The Parcel constructor mirrors writeToParcel field by field, with the
 * list in second place.
 */
package com.app.retail360retailer.ui.ecommerce.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductReplicationRequest implements Serializable, Parcelable {

    private final static long serialVersionUID = 208735170502055456L;
    @SerializedName("from_organisation_id")
    @Expose
    private int fromOrganisationId;
    @SerializedName("brand_id")
    @Expose
    private List<Integer> brandId = null;

    @SerializedName("to_organisation_id")
    @Expose
    private int toOrganisationId;

    @SerializedName("coppy_all_product")
    @Expose
    private int coppyAllProduct;


    public ProductReplicationRequest() {
    }

    /**
     * The read order must match writeToParcel. For example, fromOrganisationId 5, brandId [3, 7],
     * toOrganisationId 9 and coppyAllProduct 1 are written as 5, then a two-item list, then 9,
     * then 1. They are read back into the same fields in that sequence. The list is created empty
     * first because readList fills it in place.
     */
    protected ProductReplicationRequest(Parcel in) {
        fromOrganisationId = (int) in.readValue(int.class.getClassLoader());
        brandId = new ArrayList<>();
        in.readList(brandId, Integer.class.getClassLoader());
        toOrganisationId = (int) in.readValue(int.class.getClassLoader());
        coppyAllProduct = (int) in.readValue(int.class.getClassLoader());
    }

    public static final Creator<ProductReplicationRequest> CREATOR = new Creator<ProductReplicationRequest>() {
        @Override
        public ProductReplicationRequest createFromParcel(Parcel in) {
            return new ProductReplicationRequest(in);
        }

        @Override
        public ProductReplicationRequest[] newArray(int size) {
            return new ProductReplicationRequest[size];
        }
    };


    public int getFromOrganisationId() {
        return fromOrganisationId;
    }

    public void setFromOrganisationId(int fromOrganisationId) {
        this.fromOrganisationId = fromOrganisationId;
    }

    public List<Integer> getBrandId() {
        return brandId;
    }

    public void setBrandId(List<Integer> brandId) {
        this.brandId = brandId;
    }

    public int getToOrganisationId() {
        return toOrganisationId;
    }

    public void setToOrganisationId(int toOrganisationId) {
        this.toOrganisationId = toOrganisationId;
    }

    public int getCoppyAllProduct() {
        return coppyAllProduct;
    }

    public void setCoppyAllProduct(int coppyAllProduct) {
        this.coppyAllProduct = coppyAllProduct;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(fromOrganisationId);
        dest.writeList(brandId);
        dest.writeValue(toOrganisationId);
        dest.writeValue(coppyAllProduct);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
