/*
 * A mutable request body that Gson turns into JSON using the @SerializedName keys. A caller
 * creates it, sets the fields its notification needs through the setters and passes it on; every
 * field it leaves unset stays null. Each getter and setter touches only its own field, so no field
 * is derived from another and no value is checked here.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the customer-admin sendNotifications call: an offer (source_type 1) or a catalogue
 * (source_type 2) pushed to the listed users. Unset fields stay null and are left out of the JSON.
 */
public class SendNotificationRequest {

    /**
     * Boxed Integer so that an unset value is left out rather than sent as 0.
     */
    @SerializedName("source_type")
    @Expose
    private Integer sourceType;
    @SerializedName("source_id")
    @Expose
    private Integer sourceId;
    /**
     * Serialized as a JSON array of numbers, for example [3, 7]. An empty list becomes [], which
     * is not the same as leaving the list null.
     */
    @SerializedName("user_id")
    @Expose
    private List<Integer> userId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Integer here, while the catalogue-notification body of the same class name carries it as
     * Long.
     */
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    /**
     * The fields from offer_type to catalog_name keep the JSON key spelling in their Java names,
     * unlike the camel-case fields above, and their getter and setter names follow that spelling.
     */
    @SerializedName("offer_type")
    @Expose
    private Integer offer_type;
    @SerializedName("product_meta_id")
    @Expose
    private Integer product_meta_id;
    @SerializedName("product_id")
    @Expose
    private Integer product_id;
    @SerializedName("product_meta_code")
    @Expose
    private Integer product_meta_code;
    @SerializedName("is_landing_page")
    @Expose
    private Integer is_landing_page;
    @SerializedName("product_name")
    @Expose
    private String product_name;
    @SerializedName("catalog_name")
    @Expose
    private String catalog_name;

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Returns the stored list, not a copy. It is null until setUserId is called.
     */
    public List<Integer> getUserId() {
        return userId;
    }

    /**
     * Stores the list itself without copying it. A caller that keeps adding to its list after this
     * call therefore changes the request body too, up to the moment Gson serializes it.
     */
    public void setUserId(List<Integer> userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(Integer offer_type) {
        this.offer_type = offer_type;
    }

    public Integer getProduct_meta_id() {
        return product_meta_id;
    }

    public void setProduct_meta_id(Integer product_meta_id) {
        this.product_meta_id = product_meta_id;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Integer getProduct_meta_code() {
        return product_meta_code;
    }

    public void setProduct_meta_code(Integer product_meta_code) {
        this.product_meta_code = product_meta_code;
    }

    public Integer getIs_landing_page() {
        return is_landing_page;
    }

    public void setIs_landing_page(Integer is_landing_page) {
        this.is_landing_page = is_landing_page;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCatalog_name() {
        return catalog_name;
    }

    public void setCatalog_name(String catalog_name) {
        this.catalog_name = catalog_name;
    }

}
