/*
 * Request body that carries a list of consumer configuration ids under the JSON key
 * consumer_configuration_id, which Gson writes as a JSON array. It can also be passed as a Parcel
 * or through Java serialization.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateConsumerConfigurarionReq implements Serializable, Parcelable {

    @SerializedName("consumer_configuration_id")
    @Expose
    private List<Integer> consumerConfigurationId;
    private final static long serialVersionUID = 1306530581422733410L;

    /**
     * Starts with an empty list so ids can be added straight away; Gson also uses this no-argument
     * constructor, so JSON without the key leaves the list empty rather than null.
     */
    public UpdateConsumerConfigurarionReq() {
        consumerConfigurationId = new ArrayList<>();
    }

    /**
     * A list written as null by writeToParcel is read back as an empty list.
     */
    protected UpdateConsumerConfigurarionReq(Parcel in) {
        consumerConfigurationId = new ArrayList<>();
        in.readList(this.consumerConfigurationId, (Integer.class.getClassLoader()));
    }

    /**
     * Returns the live list, so adding to it changes this request.
     */
    public List<Integer> getConsumerConfigurationId() {
        return consumerConfigurationId;
    }

    public void setConsumerConfigurationId(List<Integer> consumerConfigurationId) {
        this.consumerConfigurationId = consumerConfigurationId;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(consumerConfigurationId);
    }

    public int describeContents() {
        return 0;
    }

    public final static Creator<UpdateConsumerConfigurarionReq> CREATOR = new Creator<UpdateConsumerConfigurarionReq>() {


        public UpdateConsumerConfigurarionReq createFromParcel(Parcel in) {
            return new UpdateConsumerConfigurarionReq(in);
        }

        public UpdateConsumerConfigurarionReq[] newArray(int size) {
            return (new UpdateConsumerConfigurarionReq[size]);
        }

    };
}
