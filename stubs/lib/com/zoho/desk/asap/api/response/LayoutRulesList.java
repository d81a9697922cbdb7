// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.LayoutRulesList; the SDK and Zoho's help-desk service can't be had.
// The layout rules ZDPortalTicketsAPI.getLayoutRules answers with; TicketsAPIRepository reads
// getData.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** The layout rules of a department. */
public class LayoutRulesList {

    private ArrayList<LayoutRule> data;

    public ArrayList<LayoutRule> getData() {
        return data;
    }

    public void setData(ArrayList<LayoutRule> data) {
        this.data = data;
    }
}
