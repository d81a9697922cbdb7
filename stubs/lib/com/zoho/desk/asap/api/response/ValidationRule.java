// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.ValidationRule; the SDK and Zoho's help-desk service can't be
// had. A validation rule of a department's ticket form, as ZDPortalTicketsAPI.getValidationRules
// answers it (TicketsAPIRepository keeps them per department): a new ticket whose values meet its
// conditions, combined by its pattern, is refused with its alert message. ZDPortalTicketsAPI's
// createTicket applies the same rules.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** A rule that refuses tickets whose values meet its conditions. */
public class ValidationRule {

    private String id;

    /** The api name of the field the rule is about; its message is shown at that field. */
    private String fieldName;

    /** The conditions, numbered from 1 in the pattern. */
    private ArrayList<TicketRuleCondition> conditions;

    /** How the conditions combine, such as "1 or 2"; null: all of them must hold. */
    private String pattern;

    /** The message given when a ticket is refused. */
    private String alertMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public ArrayList<TicketRuleCondition> getConditions() {
        return conditions;
    }

    public void setConditions(ArrayList<TicketRuleCondition> conditions) {
        this.conditions = conditions;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }
}
