/*
 * Abstract data access for ticket comments stored locally, keyed by ticket id for bulk work and by
 * comment id for single rows.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class TicketCommentDAO {

    public abstract void insertTicketComments(List<TicketCommentEntity> tickets);

    public abstract void insertTicketComment(TicketCommentEntity comment);

    public abstract void updateTicketComment(TicketCommentEntity comment);

    /**
     * Replaces one ticket's comments: the old rows are removed before the fresh ones are written,
     * so reversing the order would delete the new data too.
     */
    public void ticketCommentsSync(String ticketId, ArrayList<TicketCommentEntity> freshComments) {
        deleteTicketComments(ticketId);
        insertTicketComments(freshComments);
    }

    public abstract void deleteTicketComments(String ticketId);

    public abstract List<TicketCommentEntity> getTicketComments(String ticketId);

    public abstract void deleteTicketComment(String commentId);

    public abstract void deleteTicketComments();

    public abstract TicketCommentEntity getTicketComment(String commentId);
}
