/*
 * A single-field model: Gson sets image from the JSON key image, and a Parcel carries it as one
 * tagged value. A null URL therefore survives the round trip as null.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a product's images list; only its URL is read.
 */
public class Image implements Serializable, Parcelable {

    private final static long serialVersionUID = -7962409540059898825L;
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Gson and CREATOR are the only ways an Image gets its value. There is no setter, so the URL
     * is fixed once it is parsed or unparcelled.
     */
    public Image() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Image(Parcel in) {
        this.image = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(image);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    /**
     * Needed to rebuild an Image from a Parcel, including when it is an element of a parcelled
     * list.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

}
