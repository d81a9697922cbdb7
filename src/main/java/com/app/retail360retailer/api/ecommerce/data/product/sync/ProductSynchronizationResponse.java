/*
 * Pairs an Attributes object with a single ResponseList for a product synchronization reply,
 * filled by Gson from the attributes and responseList JSON keys. Unlike the other classes here, it
 * implements only Serializable and not Parcelable.
 */
package com.app.retail360retailer.api.ecommerce.data.product.sync;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSynchronizationResponse implements Serializable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    /**
     * A single object, not a list, so Gson expects a JSON object under this key.
     */
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    private final static long serialVersionUID = 3670398322847805806L;

    /**
     * 
     * @return
     *     The attributes
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * 
     * @param attributes
     *     The attributes
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * 
     * @return
     *     The responseList
     */
    public ResponseList getResponseList() {
        // Null if the JSON had no responseList key.
        return responseList;
    }

    /**
     * 
     * @param responseList
     *     The responseList
     */
    public void setResponseList(ResponseList responseList) {
        this.responseList = responseList;
    }

}
