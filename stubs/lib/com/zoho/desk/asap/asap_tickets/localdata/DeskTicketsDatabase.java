// Stand-in for the Zoho Desk portal SDK Room database com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase; the SDK can't be had.
// Written for the tree's TicketDAO, TicketThreadDAO and TicketCommentDAO (the last two with their committed Room-generated _Impl classes,
// TicketDAO_Impl written by hand beside this file) and for the members TicketsAPIRepository and TicketUtil call: getInMemoryDatabase, the
// DAO getters, and the conversation and update helpers below, written on top of the DAOs. DeskTicketsDatabase_Impl beside it is the
// hand-written form of what Room would generate (no annotation processor runs in this build).
package com.zoho.desk.asap.asap_tickets.localdata;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.utils.TicketConversationParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Database(entities = {TicketEntity.class, TicketThreadEntity.class, TicketCommentEntity.class}, version = 1, exportSchema = false)
public abstract class DeskTicketsDatabase extends RoomDatabase {

    private static DeskTicketsDatabase instance;

    public abstract TicketDAO ticketDAO();

    public abstract TicketThreadDAO ticketThreadDAO();

    public abstract TicketCommentDAO ticketCommentDAO();

    /**
     * The process's in-memory database: the SDK keeps the portal's cache in memory only, and its
     * repositories read it on the main thread (the queries are small).
     */
    public static synchronized DeskTicketsDatabase getInMemoryDatabase(Context context) {
        if (instance == null) {
            instance = Room.inMemoryDatabaseBuilder(context.getApplicationContext(), DeskTicketsDatabase.class)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    /**
     * The stored threads and comments of ticket {@code ticketId}, the newest first (threads by
     * createdTime, comments by commentedTime, both ISO-8601 in UTC).
     */
    public List<TicketConversationEntity> getTicketConversations(String ticketId) {
        List<TicketConversationEntity> entries = new ArrayList<>();
        entries.addAll(ticketThreadDAO().getTicketThreads(ticketId));
        entries.addAll(ticketCommentDAO().getTicketComments(ticketId));
        Collections.sort(entries, new Comparator<TicketConversationEntity>() {
            @Override
            public int compare(TicketConversationEntity a, TicketConversationEntity b) {
                return time(b).compareTo(time(a));
            }
        });
        return entries;
    }

    /**
     * Stores a page of ticket {@code ticketId}'s conversation that starts at entry {@code from}
     * (1-based). The first page replaces everything stored for the ticket; a later page is added
     * to it. A thread already stored keeps the content fetched for it when the page has none.
     */
    public void insertTicketConversations(String ticketId, int from, List<TicketConversationEntity> entries) {
        ArrayList<TicketThreadEntity> threads = new ArrayList<>();
        ArrayList<TicketCommentEntity> comments = new ArrayList<>();
        for (TicketConversationEntity entry : entries) {
            if (entry instanceof TicketThreadEntity) {
                TicketThreadEntity thread = (TicketThreadEntity) entry;
                thread.setTicketId(ticketId);
                TicketThreadEntity stored = ticketThreadDAO().getTicketThread(thread.getId());
                if (stored != null) {
                    if (thread.getContent() == null) {
                        thread.setContent(stored.getContent());
                    }
                    if (from != 1) {
                        thread.setRowId(stored.getRowId());
                    }
                }
                threads.add(thread);
            } else if (entry instanceof TicketCommentEntity) {
                TicketCommentEntity comment = (TicketCommentEntity) entry;
                comment.setTicketId(ticketId);
                TicketCommentEntity stored = ticketCommentDAO().getTicketComment(comment.getId());
                if (stored != null && from != 1) {
                    comment.setRowId(stored.getRowId());
                }
                comments.add(comment);
            }
        }
        beginTransaction();
        try {
            if (from == 1) {
                ticketThreadDAO().ticketThreadsSync(ticketId, threads);
                ticketCommentDAO().ticketCommentsSync(ticketId, comments);
            } else {
                ticketThreadDAO().insertTicketThreads(threads);
                ticketCommentDAO().insertTicketComments(comments);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Stores {@code thread} as the API answered it (with its content), replacing the stored copy. */
    public void updateTicketThread(TicketThread thread) {
        TicketThreadEntity entity = new TicketConversationParser().toThreadEntity(thread);
        TicketThreadEntity stored = ticketThreadDAO().getTicketThread(entity.getId());
        if (stored != null) {
            entity.setRowId(stored.getRowId());
            entity.setShowing(stored.isShowing());
            if (entity.getTicketId() == null) {
                entity.setTicketId(stored.getTicketId());
            }
            ticketThreadDAO().updateTicketThread(entity);
        } else {
            ticketThreadDAO().insertTicketThread(entity);
        }
    }

    /** Sets the stored priority of ticket {@code ticketId}. */
    public void updateTicketPriority(String ticketId, String priority) {
        getOpenHelper().getWritableDatabase().execSQL("UPDATE DeskTickets SET priority = ? WHERE ticketId = ?", new Object[]{priority, ticketId});
    }

    /** Sets the stored status of ticket {@code ticketId}. */
    public void updateTicketStatus(String ticketId, String status) {
        getOpenHelper().getWritableDatabase().execSQL("UPDATE DeskTickets SET status = ? WHERE ticketId = ?", new Object[]{status, ticketId});
    }

    private static String time(TicketConversationEntity entry) {
        String time = entry instanceof TicketThreadEntity ? ((TicketThreadEntity) entry).getCreatedTime()
                : ((TicketCommentEntity) entry).getCommentedTime();
        return time != null ? time : "";
    }
}
