// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.ASAPAttachment; the SDK and Zoho's help-desk service can't be
// had. An attachment as the tree's code gets it: in ASAPAttachmentsList (DeskKBRepository turns it
// into a KBArticleAttachmentEntity through Gson, so id, name and size carry the entity's field
// names), on community topics and comments, and drawn by DeskAttachmentUtil.
package com.zoho.desk.asap.api.response;

/** A file attached to an article, a topic or a comment. */
public class ASAPAttachment {

    private String id;
    private String name;
    /** Size in bytes. */
    private long size;
    /** Where the file can be fetched; may be null. */
    private String href;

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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
