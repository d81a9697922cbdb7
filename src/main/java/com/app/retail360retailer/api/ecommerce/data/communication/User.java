/*
 * An empty model: Gson creates it with no fields set, and writeToParcel and the Parcel constructor
 * write and read nothing. A Parcel round trip therefore yields a fresh empty instance.
 */
package com.app.retail360retailer.api.ecommerce.data.communication;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The "user" block of the communication list. No caller reads its fields yet, so none are
 * mapped; Gson skips the JSON keys.
 */
public class User implements Serializable, Parcelable {

    private final static long serialVersionUID = -5285529445931069054L;

    public User() {
    }

    /**
     * Reads nothing, to match the empty writeToParcel; any field added must be read here in the
     * order it is written.
     */
    protected User(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

}
