/*
 * Holds one communication listing response as Gson maps it from JSON: an attributes block, a list
 * of ResponseList entries and a User, with getters, setters and chaining with* setters. The object
 * can be passed between Android components through a Parcel or stored by Java serialization.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order
 * (attributes, list, user), because a Parcel is read back by position.
 */
package com.app.retail360retailer.api.ecommerce.data.communication;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCommunicationList implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    /**
     * Starts null when the object is built by the no-arg constructor, so callers must check before
     * iterating; after unparceling it is a fresh ArrayList, empty or filled, and never null.
     */
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("user")
    @Expose
    private User user;
    private final static long serialVersionUID = 930855816528293272L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public GetCommunicationList() {
    }

    protected GetCommunicationList(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // A new list is created here because readList adds into the list it is given rather than
        // returning one.
        this.responseList = new ArrayList<ResponseList>();
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
        this.user = ((User) in.readValue((User.class.getClassLoader())));
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * GetCommunicationList().withUser(u).withResponseList(list).
     */
    public GetCommunicationList withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public GetCommunicationList withResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
        return this;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public GetCommunicationList withUser(User user) {
        this.user = user;
        return this;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
        dest.writeValue(user);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetCommunicationList> CREATOR = new Parcelable.Creator<GetCommunicationList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetCommunicationList createFromParcel(Parcel in) {
            return new GetCommunicationList(in);
        }

        public GetCommunicationList[] newArray(int size) {
            return (new GetCommunicationList[size]);
        }

    };

}
