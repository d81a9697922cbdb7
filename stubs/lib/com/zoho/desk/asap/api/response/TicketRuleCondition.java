// Stand-in for a Zoho Desk portal SDK (ASAP API) response class; the SDK and Zoho's help-desk
// service can't be had. One condition of a LayoutRule or a ValidationRule: a field, a comparison
// and the value(s) it is compared with. The comparisons are those the tree's TicketUtil evaluates
// (validateFieldCommon, validateFieldNumber, validateFieldDateTime): "is", "isn't", "contains",
// "doesn't contain", "starts with", "ends with", "is empty", "is not empty", "=", "<", ">", "<>",
// "<=", ">=", "is before", "is after", "between", "not between".
package com.zoho.desk.asap.api.response;

/** A condition on one ticket field. */
public class TicketRuleCondition {

    /** The api name of the field the condition reads. */
    private String fieldName;

    private String condition;

    /** The value compared with; the lower bound for "between" and "not between". */
    private String value;

    /** The upper bound for "between" and "not between"; null otherwise. */
    private String toValue;

    public TicketRuleCondition() {
    }

    public TicketRuleCondition(String fieldName, String condition, String value, String toValue) {
        this.fieldName = fieldName;
        this.condition = condition;
        this.value = value;
        this.toValue = toValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }

    public String getToValue() {
        return toValue;
    }
}
