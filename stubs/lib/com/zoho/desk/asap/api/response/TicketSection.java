// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.TicketSection; the SDK and Zoho's help-desk service can't be had.
// A section of a department's ticket form (ZDPortalTicketsAPI.getTicketForm): TicketsAPIRepository
// keeps the sections per department and TicketUtil walks their fields.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** A titled group of fields on the ticket form. */
public class TicketSection {

    private String id;

    private String sectionName;

    /** The section's fields, in the order the form shows them. */
    private ArrayList<TicketField> fields;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public ArrayList<TicketField> getFields() {
        return fields;
    }

    public void setFields(ArrayList<TicketField> fields) {
        this.fields = fields;
    }
}
