/*
 * One file entry, with name, size and path taken from the JSON keys "FileName", "FileSize" and
 * "FilePath", whose capitalised spelling Gson matches exactly. The three values are parcelled in
 * declaration order and read back in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data.uploadfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = -572907093348132920L;
    @SerializedName("FileName")
    @Expose
    private String fileName;
    @SerializedName("FileSize")
    @Expose
    private Object fileSize;
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    public final static Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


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

    protected ResponseList(Parcel in) {
        this.fileName = ((String) in.readValue((String.class.getClassLoader())));
        // No cast here, so the value comes back as whatever type writeValue tagged; a Double
        // written out stays a Double.
        this.fileSize = in.readValue((Object.class.getClassLoader()));
        this.filePath = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Object getFileSize() {
        return fileSize;
    }

    public void setFileSize(Object fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(fileName);
        // fileSize must be a type that Parcel.writeValue supports, such as String, Double or null,
        // or writeValue throws.
        dest.writeValue(fileSize);
        dest.writeValue(filePath);
    }
}
