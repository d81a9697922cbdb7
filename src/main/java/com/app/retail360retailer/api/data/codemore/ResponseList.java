/*
 * Wallet data carried inside GetCodeandmore: four nullable Integer values that Gson maps from
 * "channel_user_id", "wallet_id", "wallet_balance" and "UsedWalletBalance". Field declarations and
 * accessors are interleaved, so declaration order means nothing here. Only writeToParcel and the
 * Parcel constructor fix the Parcel order: channel user id, wallet id, balance, used balance.
 */
package com.app.retail360retailer.api.data.codemore;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = -4784752778422283838L;
    @Expose
    @SerializedName("channel_user_id")
    private Integer channel_user_id;

    public Integer getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(Integer wallet_id) {
        this.wallet_id = wallet_id;
    }

    @Expose
    @SerializedName("wallet_id")
    private Integer wallet_id;

    public Integer getChannel_user_id() {
        return channel_user_id;
    }

    public void setChannel_user_id(Integer channel_user_id) {
        this.channel_user_id = channel_user_id;
    }

    public Integer getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(Integer wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    @Expose
    @SerializedName("wallet_balance")
    private Integer wallet_balance;
    @Expose
    @SerializedName("UsedWalletBalance")
    private Integer usedWalletBalance;

    /**
     * All four slots have the same type, so a swapped read here would not throw; it would quietly
     * put balance values into the id fields and the other way round.
     */
    protected ResponseList(Parcel in) {
        channel_user_id = (Integer) in.readValue(Integer.class.getClassLoader());
        wallet_id = (Integer) in.readValue(Integer.class.getClassLoader());
        wallet_balance = (Integer) in.readValue(Integer.class.getClassLoader());
        usedWalletBalance = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public ResponseList() {
    }

    public Integer getUsedWalletBalance() {
        return usedWalletBalance;
    }

    public void setUsedWalletBalance(Integer usedWalletBalance) {
        this.usedWalletBalance = usedWalletBalance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(channel_user_id);
        dest.writeValue(wallet_id);
        dest.writeValue(wallet_balance);
        dest.writeValue(usedWalletBalance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by GetCodeandmore's readValue call to rebuild the nested wallet object.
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
}
