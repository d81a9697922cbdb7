/*
 * Table and column names for the three local ticket tables, held as string constants for use in
 * SQL.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.provider.BaseColumns;

public class TicketDataContract {


    /**
     * Implementing BaseColumns adds the _ID constant, "_id", and _COUNT; the classes are abstract
     * and only hold constants, so they cannot be instantiated directly.
     */
    public abstract static class DeskTickets implements BaseColumns {
        public static final String TABLE_NAME = "DeskTickets";
        /**
         * TICKET_ID names a column separate from _ID, so the local row key and the ticket's own id
         * are kept apart.
         */
        public static final String TICKET_ID = "ticketId";
        public static final String EMAIL = "email";
        public static final String PRIORITY = "priority";
        public static final String STATUS = "status";
        public static final String SUBJECT = "subject";
        public static final String DEPARTMENT_ID = "departmentId";
        public static final String PHONE = "phone";
        /**
         * Only the string values are column names, and they do not follow the constant names'
         * casing: TICKET_NUMBER is "ticketnumber" and ASSIGNEE_PHOTOURL is "assigneephotoURL", so
         * build queries from the constants rather than from the constant names.
         */
        public static final String TICKET_NUMBER = "ticketnumber";
        public static final String DESCRIPTION_DATA = "descriptionData";
        public static final String CHANNEL = "channel";
        public static final String CREATED_TIME = "createdTime";
        public static final String CLOSED_TIME = "closedTime";
        public static final String CREATOR_PHOTO_URL = "creatorPhotoURL";
        public static final String CREATOR_NAME = "creatorName";
        public static final String ASSIGNEE_PHOTOURL = "assigneephotoURL";
        public static final String DUE_DATE = "dueDate";
        public static final String ASSIGNEE_NAME = "assigneeName";
        public static final String ASSIGNEE_ID = "assigneeId";
        public static final String CLASSIFICATION = "classification";
        public static final String RESPONSE_DUE_DATE = "responseDueDate";
        public static final String CATEGORY = "category";
        public static final String COMMENT_COUNT = "commentCount";
        public static final String PRODUCT_ID = "productId";
        public static final String MODIFIED_TIME = "modifiedTime";
        /**
         * MODIFIED_BY_USER_NAME and MODIFIED_BY_USER_ID differ in the casing of their values,
         * "modifiedByUsername" against "modifiedByUserID".
         */
        public static final String MODIFIED_BY_USER_NAME = "modifiedByUsername";
        public static final String MODIFIED_BY_USER_ID = "modifiedByUserID";
        public static final String MODIFIED_BY_USER_PHOTO_URL = "modifiedByUserphotoURL";
        public static final String CONTACT_ID = "contactId";
        public static final String HAS_BLUE_PRINT = "hasBluePrint";
        public static final String RESOLUTION = "resolution";
        public static final String THREAD_COUNT = "threadCount";

    }

    public abstract static class DeskTicketThread implements BaseColumns {
        public static final String TABLE_NAME = "DeskTicketThread";
        public static final String TICKET_ID = "ticketId";
        public static final String THREAD_ID = "threadId";
        public static final String FROM_EMAIL = "fromEmail";
        public static final String CREATED_TIME = "createdTime";
        public static final String RESPONDER_NAME = "responderName";
        public static final String SUMMARY = "summary";
        public static final String CONTENT = "content";
        public static final String HAS_ATTACH = "hasAttach";
        public static final String DIRECTION = "direction";
        public static final String IS_DRAFT = "isDraft";
        public static final String TYPE = "type";
        public static final String RESPONDER_ID = "responderId";
        /**
         * RESPONDER_URL maps to "responderPhotoURL", a name that does not follow from the
         * constant.
         */
        public static final String RESPONDER_URL = "responderPhotoURL";
        public static final String CHANNEL ="channel";
        public static final String ATTACHMENT = "attachment";

    }

    /**
     * These values match the column list in TicketCommentDAO_Impl's queries; the _id key those
     * queries use comes from BaseColumns._ID rather than from a constant here.
     */
    public abstract static class DeskTicketComment implements BaseColumns {
        public static final String TABLE_NAME = "DeskTicketComment";
        public static final String CONTENT = "content";
        public static final String COMMENT_ID = "commentId";
        public static final String COMMENTED_TIME = "commentedTime";
        public static final String COMMENTER_ID = "commenterId";
        public static final String DIRECTION = "direction";
        public static final String MODIFIED_TIME = "modifiedTime";
        public static final String COMMENTER_PHOTO_URL = "commenterPhotoURL";
        public static final String COMMENTER_NAME = "commenterName";
        public static final String TYPE = "type";
        public static final String TICKET_ID = "ticketId";
        /**
         * ATTACHMENT is the column that holds the entity's attachments string.
         */
        public static final String ATTACHMENT = "attachment";
    }
}
