/*
 * Maps one loyalty order from JSON and passes it between Android components as a Parcel. The four
 * scalar fields go through writeValue/readValue, and the product list follows them with
 * writeList/readList. The list must keep the same position in both methods, or every read after
 * the mismatch goes wrong.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The order returned by orderDetails: its status, redeemed points and remarks, transaction id and
 * ordered products.
 */
public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = 626907895845628748L;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("redeem_point")
    private Integer redeem_point;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("transaction_id")
    private Integer transactionId;
    @Expose
    @SerializedName("customer_product")
    private List<CustomerProduct> customerProduct;

    public ResponseList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ResponseList(Parcel in) {
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.redeem_point = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.remarks = ((String) in.readValue((String.class.getClassLoader())));
        this.transactionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // A fresh list is created before readList, which only appends to it. After unparcelling,
        // customerProduct is therefore a non-null list. A Gson-built object can still hold null
        // here when the key is missing.
        this.customerProduct = new ArrayList<>();
        // Elements are read with CustomerProduct's class loader and keep their order. Each element
        // must be a type the parcel can write.
        in.readList(this.customerProduct, (CustomerProduct.class.getClassLoader()));
    }

    public String getStatus() {
        return status;
    }

    public Integer getRedeem_point() {
        return redeem_point;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in a later writeToParcel.
     */
    public List<CustomerProduct> getCustomerProduct() {
        return customerProduct;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(redeem_point);
        dest.writeValue(remarks);
        dest.writeValue(transactionId);
        dest.writeList(customerProduct);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

}
