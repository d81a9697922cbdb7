/*
 * Holds the ticket module's shared state in one lazily created instance and supplies the checks
 * the ticket screens run against it. Per-department lists of fields to show and of prefill values
 * are stored through setters or through the check-and-add helpers, which first require init to
 * have been called. Prefill entries can be re-checked against a fetched form so that only entries
 * fitting a form field's type and limits survive. A second group evaluates display conditions: the
 * validateField* methods turn each comparison into 1 or 0, and evaluateOperators combines those
 * results through a numbered and/or expression. The rest registers logout, data-clearing and push
 * handlers once each, passes ticket creation results to the stored callback and builds reply
 * payloads.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.JsonArray;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepository;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPortalPushNotificationInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketUtil {

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the
     * maps, flags and callback below.
     */
    private static TicketUtil instance;
    /**
     * Maps a department ID to the API names of the fields the form should show; a later put for
     * the same department replaces the earlier list.
     */
    private HashMap<String, List<String>> ticketFieldsListTobeShown = new HashMap<>();
    /**
     * Maps a department ID to its prefill entries; validateTicketFormAndAddToPreFill overwrites a
     * department's entry with only the entries that passed its checks.
     */
    private HashMap<String, List<PreFillTicketField>> preFillTicketFieldsList = new HashMap<>();
    /**
     * Set only by init; checkInit gates the check-and-add helpers on it and logs while it is still
     * false.
     */
    private boolean isInit = false;
    /**
     * These two flags keep registerForLogout and registerPushNotificationInterface from adding
     * their handlers more than once.
     */
    private boolean isLogoutRegistered = false;
    private boolean isPushNotifRegistered = false;
    /**
     * Read once when the instance is built, so later changes to the device's default time zone are
     * not seen. Its raw offset, which leaves out daylight saving, shifts current-time values in
     * validateFieldDateTime.
     */
    private TimeZone clientTZ = TimeZone.getDefault();
    private ZDPTicketConfiguration ticketConfiguration;
    /**
     * Only one callback is held: setCreateTicketCallback replaces any earlier one, and
     * triggerAddTicketCallback does nothing while it is null.
     */
    private ZDPortalCallback.CreateTicketCallback createTicketCallback;

    private TicketUtil() {
    }

    public static TicketUtil getInstance() {
        if(instance == null) {
            instance = new TicketUtil();
        }
        return instance;
    }

    /**
     * Must run before the check-and-add helpers, which otherwise only log and store nothing.
     */
    public void init() {
        isInit = true;
    }

    public void setFieldsListTobeShown(List<String> ticketFields, String departmentID) {
        ticketFieldsListTobeShown.put(departmentID, ticketFields);
    }

    public void setPreFillTicketFields(List<PreFillTicketField> ticketPreFillList, String departmentID) {
        preFillTicketFieldsList.put(departmentID, ticketPreFillList);
    }

    /**
     * Returns the stored map itself, so changes the caller makes to it change this instance's
     * state.
     */
    public HashMap<String, List<PreFillTicketField>> getPreFillTicketFieldsList() {
        return preFillTicketFieldsList;
    }

    /**
     * As with the prefill map, the live map is returned rather than a copy.
     */
    public HashMap<String, List<String>> getTicketFieldsListTobeShown() {
        return ticketFieldsListTobeShown;
    }

    /**
     * Rebuilds the department's prefill list from the fetched form. For each field, in section and
     * field order, the first prefill entry with the same API name is kept if it passes
     * validateField. Entries that match no form field are dropped, so the stored list follows form
     * order, not the caller's order. Example: form fields subject (text, max 255) and priority
     * (picklist of High, Low) with prefills priority=Medium and subject=Hi keep only subject=Hi.
     */
    public void validateTicketFormAndAddToPreFill(ArrayList<TicketSection> sections, List<PreFillTicketField> ticketPreFillList, String departmentId) {
        List<PreFillTicketField> verifiedPreFillList = new ArrayList<>();
        for (TicketSection ticketSection : sections) {
            for (TicketField field : ticketSection.getFields()) {
                String fieldApiName = field.getApiName();
                // On the form the contact field is named "contactId", but prefill entries name it
                // "contactName", so the name is mapped before lookup. The contact's name is kept
                // without the check that the lookup field itself would fail.
                if ("contactId".equalsIgnoreCase(fieldApiName)) {
                    fieldApiName = "contactName";
                }
                int index = checkInPreFillListGiven(ticketPreFillList, fieldApiName);
                if (index != -1 && ("contactName".equals(fieldApiName) || validateField(field, ticketPreFillList.get(index)))) {
                    verifiedPreFillList.add(ticketPreFillList.get(index));
                }
            }
        }

        // Replaces rather than merges, so a department with no passing entries ends up with an
        // empty list.
        preFillTicketFieldsList.put(departmentId, verifiedPreFillList);
    }

    /**
     * Linear scan that returns the first index whose API name matches exactly, case included, or
     * -1; later entries with the same name are never reached.
     */
    private int checkInPreFillListGiven(List<PreFillTicketField> ticketPreFillList, String apiName) {
        for (int i = 0; i < ticketPreFillList.size(); i++) {
            if (ticketPreFillList.get(i).getFieldApiName().equals(apiName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks one prefill value against the form field's type, matching the type name
     * case-insensitively, and logs the reason for every rejection. Email, currency, decimal,
     * phone, percent, url and number values must first match their format and then fit the field's
     * maximum length. Text values need only fit the length. Lookup fields are always rejected, and
     * any type not listed here is accepted without a check. Example: a number field with maximum
     * length 3 accepts "123" but rejects "1234" on length and "12a" on format.
     */
    private boolean validateField(TicketField field, PreFillTicketField preFillTicketField)  {
        boolean isValid = false;
        String fieldType = field.getType();
        List<String> allowedValues = field.getAllowedValues();
        Object fieldValue = preFillTicketField.getFieldValue();
        if("lookup".equalsIgnoreCase(fieldType)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName() + " field is "+fieldType+" and cannot be pre filled.");
        } else if ("date".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String) {
                isValid = isValidDate((String) fieldValue);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName() + " field is Date. The given value is invalid date format.");
            }
        } else if ("datetime".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String) {
                isValid = isValidDateTime((String) fieldValue, false);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName() + " field is Date time. The given value is invalid date time format.");
            }
        } else if ("multiselect".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof List) {
                // The value must be a List; an empty list passes because containsAll of nothing is
                // true. Elements are compared with equals, so letter case matters.
                isValid = allowedValues.containsAll((List<String>) fieldValue);

                if (!isValid) {
                    ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is Multi select. The given value contains not allowed values.");
                }
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is Multi select. And the value should be List of allowed values. The given value is invalid.");
            }
        } else if ("picklist".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String) {
                // Exact, case-sensitive match against one of the allowed values.
                isValid = allowedValues.contains(fieldValue);

                if (!isValid) {
                    ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" fields is PickList. The given value is not present in allowed values.");
                }
            } else {

                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is PickList. The given value is invalid.");
            }
        } else if ("boolean".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof Boolean) {
                isValid = true;
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is Boolean. The given value is invalid.");
            }
        } else if ("email".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String && Patterns.EMAIL_ADDRESS.matcher((String)fieldValue).matches()) {
                isValid = checkForMaxLength(field, (String) fieldValue);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is Email. The given value is invalid.");
            }
        } else if ("currency".equalsIgnoreCase(fieldType) || "decimal".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String && isValidDecimal((String)fieldValue, field.getMaxLength(), field.getDecimalPlaces())) {
                isValid = checkForMaxLength(field, (String) fieldValue);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is "+fieldType+". The given value is invalid.");
            }
        } else if ("phone".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String && Patterns.PHONE.matcher((String)fieldValue).matches()) {
                isValid = checkForMaxLength(field, (String) fieldValue);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is Phone. The given value is invalid.");
            }
        } else if ("percent".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String && isValidPercent((String)fieldValue)) {
                isValid = checkForMaxLength(field, (String) fieldValue);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is "+fieldType+". The given value is invalid.");
            }
        } else if ("url".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String && Patterns.WEB_URL.matcher((String)fieldValue).matches()) {
                isValid = checkForMaxLength(field, (String) fieldValue);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is URL. The given value is invalid.");
            }
        } else if ("number".equalsIgnoreCase(fieldType)) {
            // isDigitsOnly rejects signs and decimal points, so "-5" and "2.0" fail; an empty
            // string passes it and then only faces the length check.
            if(fieldValue instanceof String && TextUtils.isDigitsOnly((String)fieldValue)) {
                isValid = checkForMaxLength(field, (String) fieldValue);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is Number. The given value is invalid.");
            }
        } else if ("text".equalsIgnoreCase(fieldType) || "textarea".equalsIgnoreCase(fieldType)) {
            if(fieldValue instanceof String) {
                isValid = checkForMaxLength(field, (String) fieldValue);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is "+fieldType+". The given value is invalid.");
            }
        } else {
            // Types not listed above are accepted unchecked.
            isValid = true;
        }
        return isValid;
    }

    /**
     * The bound is inclusive: with a maximum of 10, a 10-character value passes and an
     * 11-character one is rejected and logged.
     */
    private boolean checkForMaxLength(TicketField field, String value) {
        boolean isValid = false;
        if(value.length() <= field.getMaxLength()) {
            isValid = true;
        } else {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(field.getApiName()+" field is "+field.getType()+". The given value exceeds the Maximum length.");
        }

        return isValid;
    }

    /**
     * Accepts one or more digits, optionally followed by a point and between 1 and decimalPlaces
     * digits. Example with decimalPlaces 2: "12.5" and "12" pass, while "12.345", ".5" and "-1"
     * fail.
     */
    public boolean isValidDecimal(String decimal, int maxLength, int decimalPlaces ) {
        String regex = "^\\d+(\\.\\d{1,"+decimalPlaces+"})?$";

        return decimal.matches(regex);
    }

    /**
     * Digits with an optional fraction and an optional trailing percent sign: "45" and "12.5%"
     * pass, while "%", "1." and "-3%" fail.
     */
    public boolean isValidPercent(String percent) {
        String regex = "^\\d+(\\.\\d+)?(%)?$";

        return percent.matches(regex);
    }

    /**
     * Only checks that the text parses with the chosen pattern: the day-first form with hours,
     * minutes and an AM/PM marker, or the UTC ISO form when isUTC is true. The parsed date is
     * discarded. SimpleDateFormat is lenient by default and parse may stop before the end of the
     * text, so the check accepts more than the exact pattern.
     */
    public boolean isValidDateTime(String dateTime, boolean isUTC) {
        boolean isValidDateTime = false;
        String dateFormat = "dd-MM-yyyy HH:mm a";
        if(isUTC) {
            dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            sdf.parse(dateTime);
            isValidDateTime = true;

        } catch (ParseException e) {

        }

        return isValidDateTime;
    }

    /**
     * Same approach with a day-month-year pattern; a value with letters where the day should be
     * throws ParseException and yields false.
     */
    public boolean isValidDate(String date) {
        boolean isValidDate = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            sdf.parse(date);
            isValidDate = true;
        } catch (ParseException e) {

        }

        return isValidDate;
    }

    /**
     * Fills a condition expression whose operands are 1-based indexes with the matching results,
     * then evaluates it. The lookarounds replace whole numbers only, so index 1 leaves the 1
     * inside 12 alone. The results should be 0 or 1, since the evaluator reads only those digits.
     * Example: "1 and (2 or 3)" with results [1, 0, 1] becomes "1 & (0 | 1)", which evaluates to
     * true.
     */
    public boolean evaluateOperators(String dataExp, ArrayList<Integer> arrayList) {
        String filterExp = dataExp;
        for (int i = 0; i < arrayList.size(); i++) {
            filterExp = filterExp.replaceAll("(?<!\\d)" + (i + 1) + "(?!\\d)", String.valueOf(arrayList.get(i)));
        }
        return evaluateOperators(filterExp.replace("and", "&").replace("or", "|"));
    }

    /**
     * Evaluates an expression over the characters 1, 0, parentheses, & and | with two stacks,
     * skipping every other character such as spaces. & and | have equal precedence: an operator
     * waiting on the stack is applied before the next one is pushed, so a chain folds left to
     * right. Example: "1|0&0" gives (1|0)&0, which is false. The expression needs at least one
     * operand and balanced parentheses, because popping an empty stack throws.
     */
    public boolean evaluateOperators(String expression) {
        // Convert the expression to a character array
        char[] expChars = expression.toCharArray();

        // Define stacks for operands and operators
        Stack<Boolean> operands = new Stack<>();
        Stack<Character> operators = new Stack<>();

        for (int i = 0; i < expChars.length; i++) {
            char ch = expChars[i];
            if (ch == '1' || ch == '0') {
                operands.push(ch == '1');
            } else if (ch == '(') {
                operators.push(ch);
            } else if (ch == ')') {
                // Folds everything back to the matching '(' and then discards it, so a
                // parenthesised group leaves exactly one operand.
                while (operators.peek() != '(') {
                    boolean operand2 = operands.pop();
                    boolean operand1 = operands.pop();
                    char operator = operators.pop();
                    boolean result = applyOperator(operator, operand1, operand2);
                    operands.push(result);
                }
                operators.pop();
            } else if (ch == '&' || ch == '|') {
                // Stops at an open parenthesis so that operators outside a group are not applied
                // to operands inside it.
                while (!operators.isEmpty() && operators.peek() != '(' && operators.peek() != ')') {
                    boolean operand2 = operands.pop();
                    boolean operand1 = operands.pop();
                    char operator = operators.pop();
                    boolean result = applyOperator(operator, operand1, operand2);
                    operands.push(result);
                }
                operators.push(ch);
            }
        }
        // Applies the operators still waiting after the last character; the single operand left is
        // the result.
        while (!operators.isEmpty()) {
            boolean operand2 = operands.pop();
            boolean operand1 = operands.pop();
            char operator = operators.pop();
            boolean result = applyOperator(operator, operand1, operand2);
            operands.push(result);
        }
        return operands.pop();
    }

    /**
     * Only & and | are ever pushed; any other character yields false.
     */
    private boolean applyOperator(char operator, boolean operand1, boolean operand2) {
        boolean result = false;
        if (operator == '&') {
            result = operand1 && operand2;
        } else if (operator == '|') {
            result = operand1 || operand2;
        }
        return result;
    }

    /*
     *Validate the fetch field with value given.
     */
    public int validateFieldDateTime(String conditionType, String value, String minDate, String maxDate, String dateFormat) {

        //to perform comparisons, everything is converted to milliseconds in client's timezone but time stored in server is in UTC.
        //So if we are getting any timestamp, we are subtracting with Client's TimeZone to avoid additional comparison.
        boolean hasDateTimeError = false;
        long timeStamp = 0;
        long maxTimeStamp = 0;
        long minTimeStamp = 0;
        long timeZoneOffset = 0;
        // All three strings are parsed with the caller's dateFormat. A value that fails to parse
        // sets hasDateTimeError, which turns every comparison case below into 0; the emptiness
        // checks in the default branch ignore it.
        try {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat);

            Date minDateTime = new Date();    //just need a default value here as this would not get used compare
            // The ${CURRENTTIME} placeholder, in any letter case, stands for now shifted back by
            // the raw offset. An empty or null bound falls back to the current time with no shift.
            // Example at raw offset +05:30 (19,800,000 ms): minTimeStamp is now minus 19,800,000.
            if ("${CURRENTTIME}".equalsIgnoreCase(minDate)) {
                minDateTime = new Date();
                timeZoneOffset = clientTZ.getRawOffset();
            } else if (!TextUtils.isEmpty(minDate)) {
                minDateTime = dateFormat1.parse(minDate);
            }
            minTimeStamp = minDateTime.getTime() - timeZoneOffset;

            Date maxDateTime = new Date();      //just need a default value here as this would not get used compare

            if ("${CURRENTTIME}".equalsIgnoreCase(maxDate)) {
                maxDateTime = new Date();
                timeZoneOffset = clientTZ.getRawOffset();
            } else if (!TextUtils.isEmpty(maxDate)) {
                maxDateTime = dateFormat1.parse(maxDate);
                // A parsed maximum resets the offset, so a ${CURRENTTIME} minimum does not shift
                // it.
                timeZoneOffset = 0;
            }
            // an empty maxDate keeps the offset applied to minDate
            maxTimeStamp = maxDateTime.getTime() - timeZoneOffset;
            // The value itself is never shifted; it is compared exactly as parsed.
            timeStamp = dateFormat1.parse(value).getTime();
        } catch (ParseException e) {
            hasDateTimeError = true;
        }

        // conditionType must not be null, since a switch on a null String throws. The is, isn't,
        // before and after cases compare only against the minimum bound, and CURRENTTIME needs
        // exact millisecond equality with the shifted current time.
        switch (conditionType) {
            case "CURRENTTIME":
                Date currentDate = new Date();
                long time = currentDate.getTime() - clientTZ.getRawOffset();    //when checking with current date we need to check with client's time zone.
                return (!hasDateTimeError && timeStamp == time) ? 1 : 0;
            case "is before":
                return (!hasDateTimeError && timeStamp < minTimeStamp) ? 1 : 0;
            case "is after":
                return (!hasDateTimeError && timeStamp > minTimeStamp) ? 1 : 0;
            case "is":
                return (!hasDateTimeError && timeStamp == minTimeStamp) ? 1 : 0;
            case "isn't":
                return (!hasDateTimeError && timeStamp != minTimeStamp) ? 1 : 0;
            case "between":
                // Both range cases need distinct bounds and treat them as exclusive: with bounds
                // 100 and 200, 150 is between, while 100 and 200 count as not between.
                return ((minTimeStamp != maxTimeStamp) && !hasDateTimeError && timeStamp > minTimeStamp && timeStamp < maxTimeStamp) ? 1 : 0;
            case "not between":
                return ((minTimeStamp != maxTimeStamp) && !hasDateTimeError && !(timeStamp > minTimeStamp && timeStamp < maxTimeStamp)) ? 1 : 0;
            default:
                // Any other condition goes to the emptiness checks on the raw value.
                return validateFiledEmpty(conditionType, value, minDate);
        }
    }

    /*
     * Validate the fetch field with value given.
     */
    public int validateFieldNumber(String conditionType, String fetchFieldValue, String filterVal) {

        float filterNum = 0;
        float fetchNum = 0;

        boolean hasNumberError = false;

        // Both strings are parsed as float. A null, blank or non-numeric string on either side
        // marks an error, which makes every numeric case below 0. Example: "10" with ">" and "9.5"
        // gives 1, and "ten" gives 0.
        try {
            filterNum = Float.parseFloat(filterVal);
            fetchNum = Float.parseFloat(fetchFieldValue);
        } catch (Exception e) {
            hasNumberError = true;
        }

        switch (conditionType) {
            case "=":
                // Values are compared as floats, so "5" equals "5.0".
                return (!hasNumberError && fetchNum == filterNum) ? 1 : 0;
            case "<":
                return (!hasNumberError && fetchNum < filterNum) ? 1 : 0;
            case ">":
                return (!hasNumberError && fetchNum > filterNum) ? 1 : 0;
            case "<>":
                return (!hasNumberError && fetchNum != filterNum) ? 1 : 0;
            case "<=":
                return (!hasNumberError && fetchNum <= filterNum) ? 1 : 0;
            case ">=":
                return (!hasNumberError && fetchNum >= filterNum) ? 1 : 0;
            default:
                // Unmatched conditions go to the text comparisons with the original strings, and
                // from there to the emptiness checks.
                return validateFieldCommon(conditionType, fetchFieldValue, filterVal);
        }
    }

    /**
     * null and "" both count as empty; any condition other than these two returns 0.
     */
    private int validateFiledEmpty(String conditionType, String fetchFieldValue, String filterVal) {
        switch (conditionType) {
            case "is empty":
                return TextUtils.isEmpty(fetchFieldValue) ? 1 : 0;
            case "is not empty":
                return TextUtils.isEmpty(fetchFieldValue) ? 0 : 1;
            default:
                return 0;
        }
    }

    /**
     * Case-sensitive string comparisons. contains, is, starts with and ends with need a non-null
     * fetched value. The two negative cases return 0 when it is null or empty, so "" isn't "x"
     * gives 0. Unknown conditions fall through to the emptiness checks.
     */
    public int validateFieldCommon(String conditionType, String fetchFieldValue, String filterVal) {

        switch (conditionType) {
            case "contains":
                return fetchFieldValue.contains(filterVal) ? 1 : 0;
            case "doesn't contain":
                return (TextUtils.isEmpty(fetchFieldValue) || fetchFieldValue.contains(filterVal)) ? 0 : 1;
            case "is":
                return fetchFieldValue.equals(filterVal) ? 1 : 0;
            case "isn't":
                return (TextUtils.isEmpty(fetchFieldValue) || fetchFieldValue.equals(filterVal)) ? 0 : 1;
            case "starts with":
                return fetchFieldValue.startsWith(filterVal) ? 1 : 0;
            case "ends with":
                return fetchFieldValue.endsWith(filterVal) ? 1 : 0;
            default:
                return validateFiledEmpty(conditionType, fetchFieldValue, filterVal);
        }
    }

    /*
     *Common method to get call back,
     *If any exception happened then exception will set to callback,
     *otherwise, ticket will be sent to call back.
     */
    public void triggerAddTicketCallback(Ticket ticket, ZDPortalException zdPortalException) {
        // A non-null ticket is reported even if an exception is also passed; the exception reaches
        // the callback only when the ticket is null.
        if(createTicketCallback == null) {return;}
        if(ticket != null) {
            createTicketCallback.onTicketCreated(ticket);
        } else {
            createTicketCallback.onException(zdPortalException);
        }
    }

    //channel image icon for the given channel, -1 if unknown.
    public int getChannelImgSrc(String channel){
        // Matches are exact and case-sensitive; any other or null channel keeps -1.
        int imgIcon = -1;
        if("Phone".equals(channel)) {
            imgIcon = R.drawable.ic_channel_telephone;
        } else if("Twitter".equals(channel)) {
            imgIcon = R.drawable.ic_channel_twitter;
        } else if("Email".equals(channel)) {
            imgIcon = R.drawable.ic_channel_mail;
        } else if("Facebook".equals(channel)) {
            imgIcon = R.drawable.ic_channel_facebook;
        } else if("Web".equals(channel)) {
            imgIcon = R.drawable.ic_channel_web;
        } else if("Chat".equals(channel)) {
            imgIcon = R.drawable.ic_channel_chat;
        }  else if("Forums".equals(channel)) {
            imgIcon = R.drawable.ic_channel_forum;
        } else if("Feedback Widget".equals(channel)) {
            imgIcon = R.drawable.ic_channel_feedback_widget;
        }

        return imgIcon;
    }

    public void setTicketConfiguration(ZDPTicketConfiguration ticketConfiguration) {
        this.ticketConfiguration = ticketConfiguration;
    }

    public ZDPTicketConfiguration getTicketConfiguration() {
        return this.ticketConfiguration;
    }

    public void setCreateTicketCallback(ZDPortalCallback.CreateTicketCallback parameterCallback) {
        createTicketCallback = parameterCallback;
    }

    /**
     * Logs when init has not been called, and returns the flag in both cases so callers can stop.
     */
    public boolean checkInit() {
        if(!isInit){
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Tickets SDK is not yet initDesk.");
        }
        return isInit;
    }

    public void registerForLogout() {
        // While the API implementation is not yet available the flag stays false, so a later call
        // can still register. Both sign-in success and a clear-data request wipe the local ticket
        // data.
        if(!isLogoutRegistered && ZohoDeskAPIImpl.getInstance() != null) {
            ZohoDeskAPIImpl.getInstance().registerAuthenticationContract(new APIProviderContract.AuthenticationContract() {
                @Override
                public void signInSuccess(Context context) {
                    clearSDKData(context);
                }
            });
            ZohoDeskAPIImpl.getInstance().registerClearDataContract(new APIProviderContract.ClearDataContract() {
                @Override
                public void clearData(Context context) {
                    clearSDKData(context);
                }
            });
            isLogoutRegistered = true;
        }
    }

    /**
     * Clears the three ticket tables of the in-memory database, the repository's older cached data
     * and every shown notification.
     */
    private void clearSDKData(Context context){
        DeskTicketsDatabase deskTicketsDatabase = DeskTicketsDatabase.getInMemoryDatabase(context);
        deskTicketsDatabase.ticketDAO().deleteTicketsList();
        deskTicketsDatabase.ticketThreadDAO().deleteTicketThreads();
        deskTicketsDatabase.ticketCommentDAO().deleteTicketComments();
        TicketsAPIRepository.getInstance(context).clearOldData();
        NotificationUtil.getInstance(context).clearAllNotifications();
    }

     /**
      * Builds a reply body: the text under content, isDraft only when isPrivate is true, and the
      * IDs of every non-null upload response. IDs follow the HashMap's iteration order, which need
      * not match key order. Example: isThreadComment 1 with responses under keys 0 and 1 puts both
      * IDs under attachmentIds; any other value puts them under uploads.
      */
     public HashMap<String, Object> formDataObject(String textForPublic, boolean isPrivate, HashMap<Integer, ASAPAttachmentUploadResponse> last_response, int isThreadComment){
         String mForm = "content";
         String mUploads;
         HashMap<String, Object> mDataObject = new HashMap<>();
         mDataObject.put(mForm, textForPublic);
         if(isPrivate) {
             mDataObject.put("isDraft", isPrivate);
         }

         JsonArray uploads_id_array = new JsonArray();
         for(Integer iter: last_response.keySet()) {
             if(last_response.get(iter) != null) {
                 uploads_id_array.add(last_response.get(iter).getId());
             }
         }

         if(isThreadComment == 1) {
             mUploads = "attachmentIds";
         } else {
             mUploads = "uploads";
         }
         mDataObject.put(mUploads,uploads_id_array);
         return mDataObject;
     }

    /**
     * Adds a single push handler, guarded by the flag. It shows a notification only when the
     * addInfo entry is JSON whose NotificationCenter value is HelpCenter Notification, matched
     * case-insensitively. Null data, a missing addInfo and malformed JSON are all ignored.
     */
    public void registerPushNotificationInterface() {
        if(!isPushNotifRegistered) {
            DeskCommonUtil.getInstance().addPushNotificationInterface(new ZDPortalPushNotificationInterface() {
                @Override
                public void handleNotification(Context context, Map notificationData, int notificationId) {
                    String addInfo = null;
                    if (notificationData != null)
                        addInfo = (String) notificationData.get("addInfo");
                    if (!TextUtils.isEmpty(addInfo)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(addInfo);
                            if ("HelpCenter Notification".equalsIgnoreCase(jsonObject.optString("NotificationCenter"))) {
                                NotificationUtil.getInstance(context.getApplicationContext()).showNotification(context.getApplicationContext(), notificationId, notificationData);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            });
            isPushNotifRegistered = true;
        }
    }

    /**
     * Type 1 stores the list as the fields to show and type 2 as prefill entries for the
     * department; other types are ignored without a log. Null or empty lists are logged and not
     * stored, so the department's earlier list remains.
     */
    public void checkAndAddToList(List list,String departmentId,int type){
        if (TicketUtil.getInstance().checkInit()) {
            if (list != null && !list.isEmpty()) {
                switch (type){
                    case 1:
                        TicketUtil.getInstance().setFieldsListTobeShown(list, departmentId);
                        break;
                    case 2:
                        TicketUtil.getInstance().setPreFillTicketFields(list,departmentId);
                        break;
                }
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("Trying to set an empty list to Ticket fields List");
            }
        }
    }

    /**
     * Uses the department ID saved in preferences; without one nothing is stored and the log asks
     * for an explicit department.
     */
    public void checkDepartmentIdAndAddToList(List list,int type){
        if (TicketUtil.getInstance().checkInit()) {
            String departmentId = null;
            if(ZohoDeskAPIImpl.getInstance() != null && ZohoDeskAPIImpl.getInstance().getPrefUtil() != null) {
                departmentId = ZohoDeskAPIImpl.getInstance().getPrefUtil().getDepartmentId();
            }
            if (!TextUtils.isEmpty(departmentId)) {
                checkAndAddToList(list, departmentId, type);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("ASAP Mobile add-on is configured for all departments. So, you need to specify the department Id.");
            }
        }
    }
}
