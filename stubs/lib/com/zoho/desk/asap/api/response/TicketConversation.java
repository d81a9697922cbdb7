// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.TicketConversation; the SDK and Zoho's help-desk service can't be had.
// A page of a ticket's conversation as ZDPortalTicketsAPI.getTicketConversation answers it: threads
// and comments, newest first, each a JSON object whose "type" is "thread" or "comment" (the shapes
// TicketConversationParser reads). TicketsAPIRepository reads getData.
package com.zoho.desk.asap.api.response;

import com.google.gson.JsonObject;
import java.util.ArrayList;

/** A page of a ticket's threads and comments. */
public class TicketConversation {

    private ArrayList<JsonObject> data;

    public ArrayList<JsonObject> getData() {
        return data;
    }

    public void setData(ArrayList<JsonObject> data) {
        this.data = data;
    }
}
