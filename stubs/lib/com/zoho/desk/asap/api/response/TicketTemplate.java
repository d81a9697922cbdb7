// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.TicketTemplate; the SDK and Zoho's help-desk service can't be had.
// A ticket template of a department as ZDPortalTicketsAPI.getTemplatesList lists it (its field
// values come with getTemplateDetails); TicketsAPIRepository keeps them per department.
package com.zoho.desk.asap.api.response;

/** A ready-made set of ticket field values. */
public class TicketTemplate {

    private String id;

    private String templateName;

    private String departmentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }
}
