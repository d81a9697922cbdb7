// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse; the SDK and Zoho's help-desk service can't be had.
// A file uploaded for a reply, a comment or a new ticket; TicketUtil.formDataObject sends its id in
// the attachment ids of the request.
package com.zoho.desk.asap.api.response;

/** An uploaded file, to be attached by its id. */
public class ASAPAttachmentUploadResponse {

    private String id;

    private String name;

    /** Size in bytes. */
    private long size;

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
}
