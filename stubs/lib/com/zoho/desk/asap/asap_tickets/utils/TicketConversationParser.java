// Stand-in for the Zoho Desk portal SDK (ASAP tickets) class
// com.zoho.desk.asap.asap_tickets.utils.TicketConversationParser; the SDK can't be had. Written from
// the tree's TicketsAPIRepository, which hands it a conversation page (TicketConversation.getData:
// JSON objects whose "type" is "thread" or "comment") and stores the entities it makes; and used
// by DeskTicketsDatabase to store a thread the API answered with.
package com.zoho.desk.asap.asap_tickets.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.TicketAuthor;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.ArrayList;
import java.util.List;

/** Turns a ticket's conversation, as the API gives it, into the entities the tickets database keeps. */
public class TicketConversationParser {

    private final Gson gson = new Gson();

    /**
     * The threads and comments of {@code entries}, in their order. An entry of another type, or
     * without an id, is refused with an IllegalArgumentException.
     */
    public ArrayList<TicketConversationEntity> parse(List<JsonObject> entries) {
        ArrayList<TicketConversationEntity> entities = new ArrayList<>();
        for (JsonObject entry : entries) {
            JsonElement type = entry.get("type");
            String kind = type == null || type.isJsonNull() ? null : type.getAsString();
            if ("thread".equals(kind)) {
                entities.add(toThreadEntity(gson.fromJson(entry, TicketThread.class)));
            } else if ("comment".equals(kind)) {
                entities.add(toCommentEntity(gson.fromJson(entry, CommentJson.class)));
            } else {
                throw new IllegalArgumentException("Not a thread or a comment: " + entry);
            }
        }
        return entities;
    }

    /** The entity of {@code thread}, with the writer's and the attachments' columns filled in. */
    public TicketThreadEntity toThreadEntity(TicketThread thread) {
        if (thread.getId() == null) {
            throw new IllegalArgumentException("A thread without an id");
        }
        TicketThreadEntity entity = new TicketThreadEntity();
        entity.setId(thread.getId());
        entity.setTicketId(thread.getTicketId());
        entity.setSummary(thread.getSummary());
        entity.setContent(thread.getContent());
        entity.setDraft(thread.isDraft());
        entity.setCreatedTime(thread.getCreatedTime());
        entity.setDirection(thread.getDirection());
        entity.setChannel(thread.getChannel());
        entity.setFromEmail(thread.getFromEmailAddress());
        boolean hasAttachments = thread.getAttachments() != null && !thread.getAttachments().isEmpty();
        entity.setHasAttachVal(thread.hasAttach() || hasAttachments ? 1 : 0);
        TicketAuthor author = thread.getAuthor();
        if (author != null) {
            entity.setResponsderId(author.getId());
            entity.setResponderName(author.getName());
            entity.setResponderURL(author.getPhotoURL());
        }
        entity.setAttachmentsString(thread.getAttachments() != null ? gson.toJson(thread.getAttachments()) : null);
        entity.setType("thread");
        return entity;
    }

    private TicketCommentEntity toCommentEntity(CommentJson comment) {
        if (comment.id == null) {
            throw new IllegalArgumentException("A comment without an id");
        }
        TicketCommentEntity entity = new TicketCommentEntity();
        entity.setId(comment.id);
        entity.setContent(comment.content);
        entity.setCommentedTime(comment.commentedTime);
        entity.setModifiedTime(comment.modifiedTime);
        entity.setDirection(comment.direction);
        entity.setCommenterId(comment.commenterId);
        if (comment.commenter != null) {
            if (entity.getCommenterId() == null) {
                entity.setCommenterId(comment.commenter.getId());
            }
            entity.setCommenterName(comment.commenter.getName());
            entity.setCommenterPhotoURL(comment.commenter.getPhotoURL());
        }
        entity.setAttachments(comment.attachments != null ? comment.attachments : new ArrayList<ASAPAttachment>());
        entity.setType("comment");
        return entity;
    }

    /** A comment as the conversation's JSON gives it. */
    private static final class CommentJson {
        String id;
        String content;
        String commentedTime;
        String modifiedTime;
        String direction;
        String commenterId;
        TicketAuthor commenter;
        ArrayList<ASAPAttachment> attachments;
    }
}
