// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.TicketForm; the SDK and Zoho's help-desk service can't be had.
// What ZDPortalTicketsAPI.getTicketForm answers with: the department's form (null when the
// department has none), whose sections TicketsAPIRepository reads.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** The answer to a request for a department's ticket form. */
public class TicketForm {

    /** The form; null when the department has no form. */
    private Form form;

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    /** A department's ticket form: its sections of fields. */
    public static class Form {

        private String departmentId;

        private ArrayList<TicketSection> sections;

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public ArrayList<TicketSection> getSections() {
            return sections;
        }

        public void setSections(ArrayList<TicketSection> sections) {
            this.sections = sections;
        }
    }
}
