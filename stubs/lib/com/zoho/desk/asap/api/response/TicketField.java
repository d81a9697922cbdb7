// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.TicketField; the SDK and Zoho's help-desk service can't be had.
// A field of a department's ticket form, as ZDPortalTicketsAPI.getTicketFields and getTicketForm
// answer it: what the tree's TicketUtil checks pre-filled values against (type, allowed values,
// length, decimal places) and TicketDetailsConversationAdapter shows the priority with.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** A field of the ticket form. */
public class TicketField {

    private String id;

    /** The field's name in requests, such as "subject", "priority" or "cf_serial_number". */
    private String apiName;

    private String displayLabel;

    /**
     * "text", "textarea", "email", "phone", "url", "number", "decimal", "currency", "percent",
     * "date", "datetime", "boolean", "picklist", "multiselect" or "lookup".
     */
    private String type;

    /** The values a picklist or multiselect field takes; empty for other types. */
    private ArrayList<String> allowedValues;

    /** The longest value the field takes, in characters. */
    private int maxLength;

    /** For decimal and currency fields: digits after the point. */
    private int decimalPlaces;

    /** The value a new ticket gets when none is given; null for none. */
    private String defaultValue;

    /** Whether the portal user may not change the field. */
    private boolean isReadOnly;

    /** Whether a new ticket must have a value for the field. */
    private boolean isMandatory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getAllowedValues() {
        return allowedValues;
    }

    public void setAllowedValues(ArrayList<String> allowedValues) {
        this.allowedValues = allowedValues;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }
}
