/*
 * Carries dashboard counts, a wallet balance and an end date, which Gson reads from a JSON object
 * by the keys in each SerializedName. Values stay boxed, so a key missing from the JSON leaves its
 * field null rather than zero. writeToParcel and the Parcel constructor, reached through CREATOR,
 * must walk the seven fields in one matching order for a parcelled copy to come back intact.
 */
package com.app.retail360retailer.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable{

    private final static long serialVersionUID = -8236207033339895104L;
    /**
     * Declared above the other fields but parcelled after them. Its place in the Parcel is set by
     * writeToParcel and the Parcel constructor, not by declaration order.
     */
    @SerializedName("WalletBalance")
    @Expose
    private Integer WalletBalance ;
    @SerializedName("end_date")
    @Expose
    private String end_date ;
    public Integer getWalletBalance() {
        return WalletBalance;
    }

    public void setWalletBalance(Integer walletBalance) {
        WalletBalance = walletBalance;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    @SerializedName("totalbdayUserNo")
    @Expose
    private Integer totalbdayUserNo;
    /**
     * Held as a String, unlike the other counts, so callers must parse it before doing arithmetic
     * with it.
     */
    @SerializedName("totalsmsNo")
    @Expose
    private String totalsmsNo;
    @SerializedName("totalActNo")
    @Expose
    private Integer totalActNo;
    @SerializedName("todayActNo")
    @Expose
    private Integer todayActNo;
    @SerializedName("totalanvUserNo")
    @Expose
    private Integer totalanvUserNo;

    /**
     * Reads the five counts first and then WalletBalance and end_date, the exact order
     * writeToParcel uses. Each writeValue stores a type tag, so a null field reads back as null.
     */
    protected ResponseList(Parcel in) {
        totalbdayUserNo = (Integer) in.readValue(Integer.class.getClassLoader());
        totalsmsNo = (String) in.readValue(String.class.getClassLoader());
        totalActNo = (Integer) in.readValue(Integer.class.getClassLoader());
        todayActNo = (Integer) in.readValue(Integer.class.getClassLoader());
        totalanvUserNo = (Integer) in.readValue(Integer.class.getClassLoader());
        WalletBalance = (Integer) in.readValue(Integer.class.getClassLoader());
        end_date = (String) in.readValue(String.class.getClassLoader());
    }

    public ResponseList() {
    }

    public Integer getTotalbdayUserNo() {
        return totalbdayUserNo;
    }

    public void setTotalbdayUserNo(Integer totalbdayUserNo) {
        this.totalbdayUserNo = totalbdayUserNo;
    }

    public String getTotalsmsNo() {
        return totalsmsNo;
    }

    public void setTotalsmsNo(String totalsmsNo) {
        this.totalsmsNo = totalsmsNo;
    }

    public Integer getTotalActNo() {
        return totalActNo;
    }

    public void setTotalActNo(Integer totalActNo) {
        this.totalActNo = totalActNo;
    }

    public Integer getTodayActNo() {
        return todayActNo;
    }

    public void setTodayActNo(Integer todayActNo) {
        this.todayActNo = todayActNo;
    }

    public Integer getTotalanvUserNo() {
        return totalanvUserNo;
    }

    public void setTotalanvUserNo(Integer totalanvUserNo) {
        this.totalanvUserNo = totalanvUserNo;
    }

    /**
     * Any new field must be added here and in the Parcel constructor at the same position, or
     * every value after it shifts onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalbdayUserNo);
        dest.writeValue(totalsmsNo);
        dest.writeValue(totalActNo);
        dest.writeValue(todayActNo);
        dest.writeValue(totalanvUserNo);
        dest.writeValue(WalletBalance);
        dest.writeValue(end_date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

}
