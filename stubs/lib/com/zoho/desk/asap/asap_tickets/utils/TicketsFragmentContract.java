// Stand-in for the Zoho Desk portal SDK (ASAP tickets) interface
// com.zoho.desk.asap.asap_tickets.utils.TicketsFragmentContract; the SDK can't be had. The two
// contracts the tree's ticket files use: DetailsActivityContract, which TicketsBaseActivity
// implements and TicketDetailsConversationAdapter tells of changes, and
// ListFragmentAdapterContract, through which that adapter asks its screen to act.
package com.zoho.desk.asap.asap_tickets.utils;

import android.widget.TextView;

import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;

import java.util.List;

/** Contracts between the ticket screens and their adapters. */
public interface TicketsFragmentContract {

    /** Told by a ticket's details of what changed there, so the tickets list can refresh. */
    interface DetailsActivityContract {
        void onTicketCommentAdded();

        void onTicketCommentEdited();

        void onTicketCommentDeleted();

        void onThreadAdded();

        void onTicketUpdated();
    }

    /** What the conversation adapter asks its screen to do. */
    interface ListFragmentAdapterContract {

        /** Fetch the content of thread {@code threadId} (entry {@code index} of the list, row {@code position}). */
        void getThread(int index, int position, String ticketId, String threadId);

        /** Delete comment {@code commentId} (entry {@code index} of the list). */
        void deleteComment(String ticketId, String commentId, int index);

        /**
         * Open the reply editor: {@code replyType} 0 a reply (thread), 1 a comment; {@code mode} 0
         * a new one, 1 editing {@code entry} (row {@code position}).
         */
        void callReply(TicketConversationEntity entry, int replyType, int mode, int position);

        /** Set the ticket's priority; {@code priorityView} shows it. */
        void updatePriority(String ticketId, String priority, TextView priorityView);

        /** Send draft {@code threadId} (row {@code position}) with its content and attachments. */
        void sendDraft(String ticketId, String threadId, String content, List<ASAPAttachment> attachments, int position);
    }
}
