/*
 * Holds one category's id, name and image. Gson fills the fields from the category list, the
 * setters let a caller change them, and a Parcel carries the three values as tagged entries in a
 * fixed order.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category entry in the attributes category list of the consumer app page.
 */
public class Category implements Serializable, Parcelable
{

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("category_image")
    @Expose
    private String categoryImage;
    /**
     * Its place after the mapped fields does not matter. Being static, it is neither parsed by
     * Gson nor parcelled.
     */
    private final static long serialVersionUID = 6410872340957305532L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Category() {
    }

    /**
     * Reads the id, name and image in the same order writeToParcel writes them.
     */
    protected Category(Parcel in) {
        this.categoryId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.categoryName = ((String) in.readValue((String.class.getClassLoader())));
        this.categoryImage = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Null when the JSON entry has no category_id; unboxing it without a check throws
     * NullPointerException.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    /**
     * The order is id, name, image, and the Parcel constructor reads them in that same order.
     * Changing one method without the other mixes up the values or makes the casts fail.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(categoryId);
        dest.writeValue(categoryName);
        dest.writeValue(categoryImage);
    }

    public int describeContents() {
        // 0: the Parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return (new Category[size]);
        }

    };

}
