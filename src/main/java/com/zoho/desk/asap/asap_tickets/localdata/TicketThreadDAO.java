/*
 * Abstract data access for ticket threads stored locally, keyed by ticket id for bulk work and by
 * thread id for single rows.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class TicketThreadDAO {

    public abstract void insertTicketThreads(List<TicketThreadEntity> tickets);

    public abstract void insertTicketThread(TicketThreadEntity thread);

    /**
     * Same delete-then-insert order as the comment sync: a ticket's old threads are cleared first
     * so the fresh list is not wiped.
     */
    public void ticketThreadsSync(String ticketId, ArrayList<TicketThreadEntity> freshTicketThreads) {
        deleteTicketThreads(ticketId);
        insertTicketThreads(freshTicketThreads);
    }

    /**
     * Unlike the void comment update, this returns an int; its meaning is set by the implementing
     * class.
     */
    public abstract int updateTicketThread(TicketThreadEntity thread);

    public abstract void deleteTicketThreads(String ticketId);

    public abstract List<TicketThreadEntity> getTicketThreads(String ticketId);

    public abstract void deleteTicketThreads();

    public abstract TicketThreadEntity getTicketThread(String threadId);
}
