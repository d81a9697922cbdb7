// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.TicketFieldsList; the SDK and Zoho's help-desk service can't be had.
// The ticket fields ZDPortalTicketsAPI.getTicketFields answers with; TicketsAPIRepository reads
// getData.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** The ticket fields of a department. */
public class TicketFieldsList {

    private ArrayList<TicketField> data;

    public ArrayList<TicketField> getData() {
        return data;
    }

    public void setData(ArrayList<TicketField> data) {
        this.data = data;
    }
}
