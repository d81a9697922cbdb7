// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.DepartmentsList; the SDK and Zoho's help-desk service can't be had.
// The departments ZDPortalAPI.getDepartments answers with; TicketsAPIRepository reads getData.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** The desk's departments. */
public class DepartmentsList {

    private ArrayList<Department> data;

    public ArrayList<Department> getData() {
        return data;
    }

    public void setData(ArrayList<Department> data) {
        this.data = data;
    }
}
