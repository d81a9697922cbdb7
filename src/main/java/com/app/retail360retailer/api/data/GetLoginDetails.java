/*
 * Gson fills these private fields straight from the login reply by their JSON keys. There are no
 * setters, so after parsing the object is read-only to the app.
 */
package com.app.retail360retailer.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of register.php?action=retloginAPP. status is 1 on success; msg carries the error text
 * otherwise.
 */
public class GetLoginDetails {

    /**
     * Boxed, so a reply without status leaves it null. Check for null or use equals(1) before
     * comparing, because unboxing a null Integer throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("u_ret_code")
    @Expose
    private String uRetCode;
    @SerializedName("channel_users_id")
    @Expose
    private String channel_users_id;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getURetCode() {
        return uRetCode;
    }

    public String getChannel_users_id() {
        return channel_users_id;
    }

}
