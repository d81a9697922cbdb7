// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.KBCategoriesList; the SDK can't be had. The getData/setData the
// tree's DeskKBRepository calls.
package com.zoho.desk.asap.api.response;

import java.util.List;

/** A list of knowledge-base categories, as the portal answers it. */
public class KBCategoriesList {

    private List<KBCategory> data;

    public List<KBCategory> getData() {
        return data;
    }

    public void setData(List<KBCategory> data) {
        this.data = data;
    }
}
