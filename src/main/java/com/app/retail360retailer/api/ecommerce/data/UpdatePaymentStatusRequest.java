/*
 * Wraps a single order payment status code, sent as JSON under the one key order_payment_status
 * and also usable as a Parcelable or Serializable value. The value is a boxed Integer and may be
 * null. In that case writeToParcel records a null marker and the Parcel constructor restores null.
 */
package com.app.retail360retailer.api.ecommerce.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdatePaymentStatusRequest implements Serializable, Parcelable {

    @Expose
    @SerializedName("order_payment_status")
    private Integer orderPaymentStatus;
    private final static long serialVersionUID = -3155205880245926262L;

    /**
     * No args constructor for use in serialization
     *
     */
    public UpdatePaymentStatusRequest() {
    }

    /**
     * Sets the status in one step. The no-arg constructor followed by setOrderPaymentStatus gives
     * the same object.
     */
    public UpdatePaymentStatusRequest(Integer orderPaymentStatus) {
        super();
        this.orderPaymentStatus = orderPaymentStatus;
    }

    public Integer getOrderPaymentStatus() {
        return orderPaymentStatus;
    }

    public void setOrderPaymentStatus(Integer orderPaymentStatus) {
        this.orderPaymentStatus = orderPaymentStatus;
    }

    protected UpdatePaymentStatusRequest(Parcel in) {
        orderPaymentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(orderPaymentStatus);
    }

    /**
     * Zero since the only content is a boxed integer, not a file descriptor.
     */
    @Override public int describeContents() { return 0; }

    public static final Parcelable.Creator<UpdatePaymentStatusRequest> CREATOR = new Parcelable.Creator<UpdatePaymentStatusRequest>() {
        @Override
        public UpdatePaymentStatusRequest createFromParcel(Parcel in) {
            return new UpdatePaymentStatusRequest(in);
        }

        @Override
        public UpdatePaymentStatusRequest[] newArray(int size) {
            return new UpdatePaymentStatusRequest[size];
        }
    };

}
