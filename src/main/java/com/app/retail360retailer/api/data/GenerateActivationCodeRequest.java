/*
 * Builds the request body for generating activation codes. A caller fills the count, channel user
 * id, plan and product id through the setters, and Gson writes them under the snake_case keys
 * given in SerializedName. Fields are boxed, so any left unset stay null, and with Gson's default
 * settings null fields are left out of the JSON. The object can also travel in a Bundle or Intent
 * through writeToParcel and CREATOR.
 */
package com.app.retail360retailer.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenerateActivationCodeRequest implements Serializable, Parcelable{


    private final static long serialVersionUID = -6202111290851753692L;
    @SerializedName("generate_no")
    @Expose
    private Integer generateNo;
    @SerializedName("channel_users_id")
    @Expose
    private Integer channelUsersId;
    @SerializedName("plan")
    @Expose
    private String plan;
    @SerializedName("prod_id")
    @Expose
    private Integer prodId;

    /**
     * The field order here must mirror writeToParcel: generateNo, channelUsersId, plan, prodId.
     */
    protected GenerateActivationCodeRequest(Parcel in) {
        generateNo = (Integer) in.readValue(Integer.class.getClassLoader());
        channelUsersId = (Integer) in.readValue(Integer.class.getClassLoader());
        plan = (String) in.readValue(String.class.getClassLoader());
        prodId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public GenerateActivationCodeRequest() {
    }

    public Integer getGenerateNo() {
        return generateNo;
    }

    public void setGenerateNo(Integer generateNo) {
        this.generateNo = generateNo;
    }

    public Integer getChannelUsersId() {
        return channelUsersId;
    }

    public void setChannelUsersId(Integer channelUsersId) {
        this.channelUsersId = channelUsersId;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public Integer getProdId() {
        return prodId;
    }

    public void setProdId(Integer prodId) {
        this.prodId = prodId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(generateNo);
        dest.writeValue(channelUsersId);
        dest.writeValue(plan);
        dest.writeValue(prodId);
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name to rebuild requests, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<GenerateActivationCodeRequest> CREATOR = new Parcelable.Creator<GenerateActivationCodeRequest>() {
        @Override
        public GenerateActivationCodeRequest createFromParcel(Parcel in) {
            return new GenerateActivationCodeRequest(in);
        }

        @Override
        public GenerateActivationCodeRequest[] newArray(int size) {
            return new GenerateActivationCodeRequest[size];
        }
    };

}
