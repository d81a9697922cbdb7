// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.TicketAuthor; the SDK and Zoho's help-desk service can't be had.
// Who wrote a thread or a comment of a ticket: the "author" of a thread and the "commenter" of a
// comment in the conversation's JSON, and what TicketThreadEntity.getResponder and
// TicketCommentEntity.getCommenter give the tree's TicketDetailsConversationAdapter (name and
// picture).
package com.zoho.desk.asap.api.response;

/** The writer of a ticket's thread or comment: a contact or an agent. */
public class TicketAuthor {

    private String id;

    private String name;

    private String email;

    /** Address of the writer's picture; null when there is none. */
    private String photoURL;

    /** "END_USER" for the ticket's contact, "AGENT" for the desk's agents. */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
