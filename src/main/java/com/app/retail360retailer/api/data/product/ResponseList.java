/*
 * Holds one product pack as Gson maps it from JSON: id, price, codename, code, name and type. The
 * codename field keeps its JSON key as its Java name and is declared after its accessors, yet Gson
 * and the parcel code treat it like the other fields. In the parcel it comes last, even though it
 * is declared third.
 */
package com.app.retail360retailer.api.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = 516120460847341658L;
    @SerializedName("pack_id")
    @Expose
    private Integer packId;
    @SerializedName("pack_price")
    @Expose
    private Double packPrice;

    public String getPack_codename() {
        return pack_codename;
    }

    public void setPack_codename(String pack_codename) {
        this.pack_codename = pack_codename;
    }

    @SerializedName("pack_codename")
    @Expose
    private String pack_codename;
    @SerializedName("pack_code")
    @Expose
    private String packCode;
    @SerializedName("pack_name")
    @Expose
    private String packName;
    @SerializedName("pack_type")
    @Expose
    private Integer packType;
    /**
     * Rebuilds packs for GetRetailerProduct's readList by calling the protected constructor, so
     * the read order described there applies here too.
     */
    public final static Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    };

    /**
     * Reads id, price, code, name, type and codename in the same order as writeToParcel. packPrice is a
     * boxed Double, so a missing price stays null instead of 0.0.
     */
    protected ResponseList(Parcel in) {
        this.packId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.packPrice = ((Double) in.readValue((Double.class.getClassLoader())));
        this.packCode = ((String) in.readValue((String.class.getClassLoader())));
        this.packName = ((String) in.readValue((String.class.getClassLoader())));
        this.packType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.pack_codename = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public Integer getPackId() {
        return packId;
    }

    public void setPackId(Integer packId) {
        this.packId = packId;
    }

    public Double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(Double packPrice) {
        this.packPrice = packPrice;
    }

    public String getPackCode() {
        return packCode;
    }

    public void setPackCode(String packCode) {
        this.packCode = packCode;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public Integer getPackType() {
        return packType;
    }

    public void setPackType(Integer packType) {
        this.packType = packType;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(packId);
        dest.writeValue(packPrice);
        dest.writeValue(packCode);
        dest.writeValue(packName);
        dest.writeValue(packType);
        // Written last to match the last read in the constructor. If it were written right after
        // price, the constructor would read it into packCode and then cast a String to Integer for
        // packType, which throws ClassCastException.
        dest.writeValue(pack_codename);
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

}
