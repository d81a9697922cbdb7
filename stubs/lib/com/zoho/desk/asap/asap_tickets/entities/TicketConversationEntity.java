// Stand-in for the Zoho Desk portal SDK (ASAP tickets) class
// com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity; the SDK can't be had. Written
// from the tree's TicketsAPIRepository and TicketDetailsConversationAdapter, which hold a ticket's
// conversation as one list of these and cast each entry, by its type ("thread" or "comment"), to
// TicketThreadEntity or TicketCommentEntity. It has no fields of its own: each entity keeps its
// type in its own table's column.
package com.zoho.desk.asap.asap_tickets.entities;

/** An entry of a ticket's conversation: a thread or a comment. */
public abstract class TicketConversationEntity {

    /** "thread" or "comment". */
    public abstract String getType();

    public abstract void setType(String type);
}
