/*
 * Holds one app message (a text, a numeric user id and a title) that Gson maps to and from the
 * JSON keys msg, user_id and title. It can also be passed between Android components by Java
 * serialization or as a Parcel. For a Parcel, the sender calls writeToParcel and the receiver
 * calls CREATOR, which runs the Parcel constructor; both handle the three fields in the same
 * order.
 */
package com.app.retail360retailer.ui.dashboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Appmsgmodel implements Serializable, Parcelable {

    private final static long serialVersionUID = 4363760596764449629L;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Reads msg, userId and title in exactly the order writeToParcel writes them. Reordering
     * either side would shift each value into the wrong field. userId comes back as a boxed
     * Integer, which the cast unboxes.
     */
    protected Appmsgmodel(Parcel in) {
        msg = (String) in.readValue(String.class.getClassLoader());
        userId = (int) in.readValue(int.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
    }

    public Appmsgmodel() {

    }

    public static final Creator<Appmsgmodel> CREATOR = new Creator<Appmsgmodel>() {
        @Override
        public Appmsgmodel createFromParcel(Parcel in) {
            return new Appmsgmodel(in);
        }

        @Override
        public Appmsgmodel[] newArray(int size) {
            return new Appmsgmodel[size];
        }
    };

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(msg);
        dest.writeValue(userId);
        dest.writeValue(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
