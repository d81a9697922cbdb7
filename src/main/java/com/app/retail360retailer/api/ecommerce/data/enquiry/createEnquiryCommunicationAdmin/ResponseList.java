/*
 * Models the single record returned after an enquiry communication is created. It carries the same
 * four keys the request sends, plus enquiry_communication. Gson fills it from JSON, and it can be
 * passed between components through Java serialization or as a Parcelable. Its Parcel constructor
 * reads the five fields in exactly the order writeToParcel writes them.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

    @SerializedName("enquiry_id")
    @Expose
    private Integer enquiryId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * This is the only key here that the request class does not carry. Since it is an Integer, a
     * missing key leaves it null rather than 0.
     */
    @SerializedName("enquiry_communication")
    @Expose
    private Integer enquiryCommunication;
    /**
     * Android finds this factory by name when it unparcels a ResponseList from this package.
     * newArray gives a typed array of null slots.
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

    }
            ;
    /**
     * The fixed UID keeps Java-serialized copies readable as long as the field set stays
     * compatible.
     */
    private final static long serialVersionUID = 2981894279593863332L;

    protected ResponseList(Parcel in) {
        // The read order must mirror writeToParcel: enquiryId, userId, image, text,
        // enquiryCommunication.
        this.enquiryId=(Integer)in.readValue(Integer.class.getClassLoader());
        this.userId=(Integer)in.readValue(Integer.class.getClassLoader());
        this.image=(String)in.readValue(String.class.getClassLoader());
        this.text=(String)in.readValue(String.class.getClassLoader());
        this.enquiryCommunication=(Integer)in.readValue(Integer.class.getClassLoader());

    }



    /**
     * Gson uses this no-argument constructor, and all five fields start as null.
     */
    public ResponseList() {
    }



    /**
     *
     * @return
     * The enquiryId
     */
    public Integer getEnquiryId() {
        return enquiryId;
    }

    /**
     *
     * @param enquiryId
     * The enquiry_id
     */
    public void setEnquiryId(Integer enquiryId) {
        this.enquiryId = enquiryId;
    }

    /**
     *
     * @return
     * The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The user_id
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     *
     * @return
     * The image
     */
    public String getImage() {
        return image;
    }

    /**
     *
     * @param image
     * The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     *
     * @return
     * The text
     */
    public String getText() {
        return text;
    }

    /**
     *
     * @param text
     * The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     *
     * @return
     * The enquiryCommunication
     */
    public Integer getEnquiryCommunication() {
        return enquiryCommunication;
    }

    /**
     *
     * @param enquiryCommunication
     * The enquiry_communication
     */
    public void setEnquiryCommunication(Integer enquiryCommunication) {
        this.enquiryCommunication = enquiryCommunication;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without changing the constructor would shift values between
        // fields. For example, swapping image and text here would make the reader put the text
        // into image.
        dest.writeValue(enquiryId);
        dest.writeValue(userId);
        dest.writeValue(image);
        dest.writeValue(text);
        dest.writeValue(enquiryCommunication);

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special contents.
        return 0;
    }




}
