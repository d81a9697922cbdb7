/*
 * Carries an outgoing price and its status code as JSON under out_price and out_price_status, and
 * can be parcelled between Android components. Both values are boxed Integers, so either may be
 * null; Gson omits a null by default and a Parcel carries it as a null marker. The Parcel
 * constructor reads outPrice then outPriceStatus, the order in which writeToParcel writes them.
 */
package com.app.retail360retailer.api.ecommerce.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateSellingPrice implements Serializable, Parcelable {

    @Expose
    @SerializedName("out_price")
    private Integer outPrice;
    @Expose
    @SerializedName("out_price_status")
    private Integer outPriceStatus;
    /**
     * Kept fixed so that Java serialization accepts instances written earlier. Being static, it is
     * not sent as JSON.
     */
    private final static long serialVersionUID = -586494864665101036L;

    /**
     * No args constructor for use in serialization
     *
     */
    public UpdateSellingPrice() {
    }

    public Integer getOutPrice() {
        return outPrice;
    }

    public void setOutPrice(Integer outPrice) {
        this.outPrice = outPrice;
    }

    public Integer getOutPriceStatus() {
        return outPriceStatus;
    }

    public void setOutPriceStatus(Integer outPriceStatus) {
        this.outPriceStatus = outPriceStatus;
    }

    protected UpdateSellingPrice(Parcel in) {
        // Both values are Integers, so reading them in swapped order would not fail the cast. It
        // would silently exchange price and status.
        outPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        outPriceStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(outPrice);
        dest.writeValue(outPriceStatus);
    }

    @Override public int describeContents() { return 0; }

    public static final Parcelable.Creator<UpdateSellingPrice> CREATOR = new Parcelable.Creator<UpdateSellingPrice>() {
        @Override
        public UpdateSellingPrice createFromParcel(Parcel in) {
            return new UpdateSellingPrice(in);
        }

        @Override
        public UpdateSellingPrice[] newArray(int size) {
            return new UpdateSellingPrice[size];
        }
    };

}
