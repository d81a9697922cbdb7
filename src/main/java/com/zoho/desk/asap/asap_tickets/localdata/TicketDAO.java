/*
 * Abstract data access for locally stored tickets, read as a whole list or one at a time by a
 * numeric ticket id.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.List;

public abstract class TicketDAO {

    public abstract void insertTicketsList(List<TicketEntity> tickets);

    public abstract void updateTicket(TicketEntity ticket);

    /**
     * Full refresh: clears every stored ticket and then inserts the given list, so tickets absent
     * from the list are gone afterwards.
     */
    public void ticketsSync(List<TicketEntity> ticketEntityList) {
        deleteTicketsList();
        insertTicketsList(ticketEntityList);
    }

    public abstract List<TicketEntity> getTickets();

    public abstract TicketEntity getTicket(long ticketId);

    public abstract void deleteTicketsList();

}
