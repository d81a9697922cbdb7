// Stand-in for the Zoho Desk portal SDK (ASAP tickets) class
// com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField; the SDK can't be had. A value the app
// gives in advance for a field of the add-ticket form; the tree's TicketUtil keeps those that
// suit the department's form (validateTicketFormAndAddToPreFill).
package com.zoho.desk.asap.asap_tickets.utils;

/** A value for a ticket field, by the field's api name, filled in before the user sees the form. */
public class PreFillTicketField {

    private final String fieldApiName;
    private final Object fieldValue;

    /**
     * {@code fieldValue}: a String for most fields (dates as "dd-MM-yyyy"), a Boolean for a check
     * box, a List of Strings for a multiselect field.
     */
    public PreFillTicketField(String fieldApiName, Object fieldValue) {
        this.fieldApiName = fieldApiName;
        this.fieldValue = fieldValue;
    }

    public String getFieldApiName() {
        return fieldApiName;
    }

    public Object getFieldValue() {
        return fieldValue;
    }
}
