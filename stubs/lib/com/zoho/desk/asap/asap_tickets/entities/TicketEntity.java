// Stand-in for the Zoho Desk portal SDK (ASAP tickets) Room entity com.zoho.desk.asap.asap_tickets.entities.TicketEntity; the SDK can't be had.
// The tree's TicketDAO only names the type (no committed _Impl reads or writes its columns), so it
// has no members yet: add the ones the tree's ticket files call when they are made to compile.
package com.zoho.desk.asap.asap_tickets.entities;

/** A cached ticket. */
public class TicketEntity {
}
