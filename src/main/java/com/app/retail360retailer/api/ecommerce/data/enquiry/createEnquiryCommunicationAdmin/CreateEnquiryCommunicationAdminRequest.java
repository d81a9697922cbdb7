/*
 * Holds the request body for creating an enquiry communication. Gson maps the snake_case JSON keys
 * onto the fields, and the object can move between Android components either as a Parcelable or
 * through Java serialization. The Parcel constructor and writeToParcel must handle the five fields
 * in the same order: enquiryId, userId, image, text, organisation_id. CREATOR calls that
 * constructor whenever a Parcel is unpacked.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateEnquiryCommunicationAdminRequest implements Serializable, Parcelable {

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
     * This field keeps its snake_case Java name, so its accessors are getOrganisation_id and
     * setOrganisation_id rather than camelCase ones.
     */
    @SerializedName("organisation_id")
    @Expose
    private Integer organisation_id;

    public Integer getOrganisation_id() {
        return organisation_id;
    }

    public void setOrganisation_id(Integer organisation_id) {
        this.organisation_id = organisation_id;
    }



    /**
     * Android looks this factory up by name to rebuild instances from a Parcel, so it has to stay
     * public, static and called CREATOR.
     */
    public final static Creator<CreateEnquiryCommunicationAdminRequest> CREATOR = new Creator<CreateEnquiryCommunicationAdminRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CreateEnquiryCommunicationAdminRequest createFromParcel(Parcel in) {
            return new CreateEnquiryCommunicationAdminRequest(in);
        }

        // The framework uses this to allocate a typed array; for example, size 3 gives an array of
        // three null slots.
        public CreateEnquiryCommunicationAdminRequest[] newArray(int size) {
            return (new CreateEnquiryCommunicationAdminRequest[size]);
        }

    }
            ;
    /**
     * A fixed serialVersionUID lets Java-serialized copies still be read after unrelated edits to
     * the class, as long as the fields stay compatible.
     */
    private final static long serialVersionUID = -8382589293686137576L;

    protected CreateEnquiryCommunicationAdminRequest(Parcel in) {
        // Values come back in the order writeToParcel wrote them. A field written as null is read
        // back as null, so unset fields stay unset.
        this.enquiryId=(Integer)in.readValue(Integer.class.getClassLoader());
        this.userId=(Integer)in.readValue(Integer.class.getClassLoader());
        this.image=(String)in.readValue(String.class.getClassLoader());
        this.text=(String)in.readValue(String.class.getClassLoader());
        this.organisation_id=(Integer)in.readValue(Integer.class.getClassLoader());

    }



    /**
     * Gson needs this no-argument constructor. Every field starts as null until it is parsed or
     * set.
     */
    public CreateEnquiryCommunicationAdminRequest() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null Integers and Strings survive the round
        // trip. A new field has to be added here and in the Parcel constructor at the same
        // position.
        dest.writeValue(enquiryId);
        dest.writeValue(userId);
        dest.writeValue(image);
        dest.writeValue(text);
        dest.writeValue(organisation_id);

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents such as file descriptors.
        return 0;
    }





}
