// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.ASAPAttachmentsList; the SDK can't be had. The getData the
// tree's DeskKBRepository calls.
package com.zoho.desk.asap.api.response;

import java.util.List;

/** The attachments of an article, as the portal answers them. */
public class ASAPAttachmentsList {

    private List<ASAPAttachment> data;

    public List<ASAPAttachment> getData() {
        return data;
    }

    public void setData(List<ASAPAttachment> data) {
        this.data = data;
    }
}
