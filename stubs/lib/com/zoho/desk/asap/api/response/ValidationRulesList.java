// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.ValidationRulesList; the SDK and Zoho's help-desk service can't be had.
// The validation rules ZDPortalTicketsAPI.getValidationRules answers with; TicketsAPIRepository
// reads getData.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** The validation rules of a department. */
public class ValidationRulesList {

    private ArrayList<ValidationRule> data;

    public ArrayList<ValidationRule> getData() {
        return data;
    }

    public void setData(ArrayList<ValidationRule> data) {
        this.data = data;
    }
}
