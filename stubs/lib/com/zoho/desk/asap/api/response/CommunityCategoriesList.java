// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.CommunityCategoriesList; the SDK can't be had. The getData the
// tree's DeskCommunityRepository calls.
package com.zoho.desk.asap.api.response;

import java.util.List;

/** The community's root categories (each with its sub-categories), as the portal answers them. */
public class CommunityCategoriesList {

    private List<CommunityCategory> data;

    public List<CommunityCategory> getData() {
        return data;
    }

    public void setData(List<CommunityCategory> data) {
        this.data = data;
    }
}
