// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.KBArticlesList; the SDK can't be had. The getData the tree's
// DeskKBRepository calls.
package com.zoho.desk.asap.api.response;

import java.util.List;

/** One page of knowledge-base articles, as the portal answers it. */
public class KBArticlesList {

    private List<KBArticle> data;

    public List<KBArticle> getData() {
        return data;
    }

    public void setData(List<KBArticle> data) {
        this.data = data;
    }
}
