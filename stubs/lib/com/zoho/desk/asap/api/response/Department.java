// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.Department; the SDK and Zoho's help-desk service can't be had.
// A department of the desk, as ZDPortalAPI.getDepartments answers it (ZDPortalTicketsStore holds the
// departments). TicketsAPIRepository reads its id and compares it, as a string, with the department
// id kept in the portal's settings.
package com.zoho.desk.asap.api.response;

/** A department of the help desk. */
public class Department {

    private long id;

    private String name;

    private String description;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
