/*
 * Wraps a list of Appmsgmodel messages under the JSON key appmsgmodel, so that Gson can map a body
 * whose only field is that array. The whole list can also travel as a Parcel or through Java
 * serialization.
 */
package com.app.retail360retailer.ui.dashboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationRequest implements Serializable, Parcelable {


    private final static long serialVersionUID = 9200326533599348688L;
    @SerializedName("appmsgmodel")
    @Expose
    private List<Appmsgmodel> appmsgmodel = null;


    public NotificationRequest() {
    }

    /**
     * readList fills a list it is given rather than returning one, so an empty ArrayList is
     * created first and the field is non-null after unparcelling. The Appmsgmodel class loader
     * lets each element be rebuilt through its CREATOR.
     */
    protected NotificationRequest(Parcel in) {
        appmsgmodel = new ArrayList<>();
        in.readList(appmsgmodel, Appmsgmodel.class.getClassLoader());
    }

    public static final Creator<NotificationRequest> CREATOR = new Creator<NotificationRequest>() {
        @Override
        public NotificationRequest createFromParcel(Parcel in) {
            return new NotificationRequest(in);
        }

        @Override
        public NotificationRequest[] newArray(int size) {
            return new NotificationRequest[size];
        }
    };

    public List<Appmsgmodel> getAppmsgmodel() {
        return appmsgmodel;
    }

    public void setAppmsgmodel(List<Appmsgmodel> appmsgmodel) {
        this.appmsgmodel = appmsgmodel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(appmsgmodel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
