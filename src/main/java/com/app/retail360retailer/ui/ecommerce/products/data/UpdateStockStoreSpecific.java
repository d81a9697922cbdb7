/*
 * Carries a stock figure for one retailer store together with an organisation id and a last-update
 * id, using the snake_case keys that Gson maps onto four Integer fields. It is Parcelable and is
 * written and read as four values in a fixed order. It is also Serializable. Nothing here
 * validates the numbers; they are passed on as they were set.
 */
package com.app.retail360retailer.ui.ecommerce.products.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateStockStoreSpecific implements Serializable, Parcelable {

    @Expose
    @SerializedName("retailer_store_store_id")
    private Integer retailerStoreStoreId;
    @Expose
    @SerializedName("stock")
    private Integer stock;
    @Expose
    @SerializedName("organisation_id")
    private Integer organisationId;
    @Expose
    @SerializedName("last_update_id")
    private Integer lastUpdateId;

    private final static long serialVersionUID = 926887653085989529L;

    /**
     * Reads retailerStoreStoreId, stock, organisationId and lastUpdateId in the same order
     * writeToParcel writes them. All four are Integers, so swapping two reads would silently
     * exchange their values, with no cast error to reveal it.
     */
    protected UpdateStockStoreSpecific(Parcel in) {
        retailerStoreStoreId = (Integer) in.readValue(Integer.class.getClassLoader());
        stock = (Integer) in.readValue(Integer.class.getClassLoader());
        organisationId = (Integer) in.readValue(Integer.class.getClassLoader());
        lastUpdateId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public UpdateStockStoreSpecific() {
    }

    public Integer getRetailerStoreStoreId() {
        return retailerStoreStoreId;
    }

    public void setRetailerStoreStoreId(Integer retailerStoreStoreId) {
        this.retailerStoreStoreId = retailerStoreStoreId;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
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

    /**
     * The type tags let nulls through. For example, JSON with only retailer_store_store_id 3 and
     * stock 10 parcels and unparcels to 3, 10, null, null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(stock);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through a static field with exactly this name, and newArray backs
     * typed arrays of them.
     */
    public static final Creator<UpdateStockStoreSpecific> CREATOR = new Creator<UpdateStockStoreSpecific>() {

        @Override
        public UpdateStockStoreSpecific createFromParcel(Parcel source) {
            return new UpdateStockStoreSpecific(source);
        }

        @Override
        public UpdateStockStoreSpecific[] newArray(int size) {
            return new UpdateStockStoreSpecific[size];
        }

    };

}
