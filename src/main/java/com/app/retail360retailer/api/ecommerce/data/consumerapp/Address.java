/*
 * A placeholder Parcelable whose parcel form is empty: writeToParcel writes nothing and the Parcel
 * constructor reads nothing. Because of that, the positions of whatever is parcelled after it are
 * not shifted.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The attributes "address" object of the consumer app page. No caller reads any of its fields,
 * so none are mapped; it exists because Attributes holds and parcels it.
 */
public class Address implements Serializable, Parcelable
{

    private final static long serialVersionUID = -1874069535427930541L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Address() {
    }

    /**
     * Must read exactly what writeToParcel writes. Both are empty, so it consumes no bytes of the
     * Parcel.
     */
    protected Address(Parcel in) {
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        public Address[] newArray(int size) {
            return (new Address[size]);
        }

    };

}
