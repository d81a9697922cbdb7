// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.LayoutRule; the SDK and Zoho's help-desk service can't be had.
// A layout rule of a department's ticket form, as ZDPortalTicketsAPI.getLayoutRules answers it
// (TicketsAPIRepository keeps them per department): when its conditions hold, combined by its
// pattern (such as "1 and (2 or 3)", as TicketUtil.evaluateOperators reads it), the form shows,
// hides or requires the fields its actions name.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** A rule that changes the ticket form while it is filled in. */
public class LayoutRule {

    private String id;

    private String ruleName;

    /** The conditions, numbered from 1 in the pattern. */
    private ArrayList<TicketRuleCondition> conditions;

    /** How the conditions combine, such as "1 and 2"; null: all of them must hold. */
    private String pattern;

    /** Api names of the fields shown while the rule holds. */
    private ArrayList<String> showFields;

    /** Api names of the fields hidden while the rule holds. */
    private ArrayList<String> hideFields;

    /** Api names of the fields that must be filled in while the rule holds. */
    private ArrayList<String> mandatoryFields;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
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

    public ArrayList<String> getShowFields() {
        return showFields;
    }

    public void setShowFields(ArrayList<String> showFields) {
        this.showFields = showFields;
    }

    public ArrayList<String> getHideFields() {
        return hideFields;
    }

    public void setHideFields(ArrayList<String> hideFields) {
        this.hideFields = hideFields;
    }

    public ArrayList<String> getMandatoryFields() {
        return mandatoryFields;
    }

    public void setMandatoryFields(ArrayList<String> mandatoryFields) {
        this.mandatoryFields = mandatoryFields;
    }
}
