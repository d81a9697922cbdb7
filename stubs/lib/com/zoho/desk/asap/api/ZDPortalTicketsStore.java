// Part of the stand-in for the Zoho Desk portal SDK's ticket APIs (ZDPortalAPI's departments and
// products, ZDPortalTicketsAPI): Zoho's help-desk service can't be had, so its help desk is this
// in-memory store. The help desk's side (its admins adding departments, products, form fields,
// layout and validation rules and templates; its agents replying to and commenting on tickets) is
// the public add/get methods; the portal's side is what the API classes ask of it (package
// methods). What one call changes (a ticket created, its priority or status set, a draft sent, a
// comment deleted), the next call sees. Every answer is a copy: changing it changes nothing here.
package com.zoho.desk.asap.api;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.LayoutRule;
import com.zoho.desk.asap.api.response.Product;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketAuthor;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketRuleCondition;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.ValidationRule;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The help desk's tickets: departments with their ticket forms (sections of fields), layout and
 * validation rules and templates; products; tickets with their threads and comments.
 */
public final class ZDPortalTicketsStore {

    /** Code of a refused request (bad or missing values). */
    static final int ERROR_INVALID = 103;
    /** Code of a request for something the desk does not have. */
    static final int ERROR_NO_DATA = 104;

    /** The statuses a ticket can have. */
    static final List<String> STATUSES = Arrays.asList("Open", "On Hold", "Escalated", "Closed");

    private static final Gson GSON = new Gson();
    /** Longest summary of a thread, in characters. */
    private static final int SUMMARY_LENGTH = 100;
    /** Made after the constants above, which its constructor uses. */
    private static final ZDPortalTicketsStore INSTANCE = new ZDPortalTicketsStore();

    private final Map<String, Desk> departments = new LinkedHashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Template> templates = new LinkedHashMap<>();
    private final Map<String, StoredTicket> tickets = new LinkedHashMap<>();
    private long nextId;
    private int nextTicketNumber;
    private long lastTime;

    private ZDPortalTicketsStore() {
        reset();
    }

    /** The process's help desk. */
    public static ZDPortalTicketsStore getInstance() {
        return INSTANCE;
    }

    // ---- the help desk's side ----

    /**
     * Empties the desk, then sets it up as a new desk is: one department, "Support", with the
     * standard ticket form (see addDepartment).
     */
    public synchronized void reset() {
        departments.clear();
        products.clear();
        templates.clear();
        tickets.clear();
        nextId = 1000;
        nextTicketNumber = 101;
        lastTime = 0;
        addDepartment("Support", "Questions and problems of the app's users");
    }

    /**
     * Adds a department and returns its id. Its ticket form starts with the standard fields: in
     * "Ticket Information" subject (mandatory), description, priority (High, Medium, Low; default
     * Medium), classification and product; in "Contact Information" contact name, email and phone.
     */
    public synchronized String addDepartment(String name, String description) {
        Desk desk = new Desk();
        desk.department = new Department();
        desk.department.setId(Long.parseLong(newId()));
        desk.department.setName(name);
        desk.department.setDescription(description);
        String id = String.valueOf(desk.department.getId());
        departments.put(id, desk);
        addField(id, "Ticket Information", field("subject", "Subject", "text", 255, true, null));
        addField(id, "Ticket Information", field("description", "Description", "textarea", 65535, false, null));
        TicketField priority = field("priority", "Priority", "picklist", 120, false, null, "High", "Medium", "Low");
        priority.setDefaultValue("Medium");
        addField(id, "Ticket Information", priority);
        addField(id, "Ticket Information", field("classification", "Classification", "picklist", 120, false, null, "Question", "Problem", "Feature", "Others"));
        addField(id, "Ticket Information", field("productId", "Product", "lookup", 120, false, null));
        addField(id, "Contact Information", field("contactId", "Contact Name", "lookup", 120, false, null));
        addField(id, "Contact Information", field("email", "Email", "email", 120, false, null));
        addField(id, "Contact Information", field("phone", "Phone", "phone", 30, false, null));
        return id;
    }

    /** A field for addField: its api name, label, type, longest value, whether it is mandatory, default and allowed values. */
    public static TicketField field(String apiName, String displayLabel, String type, int maxLength, boolean mandatory, String defaultValue, String... allowedValues) {
        TicketField field = new TicketField();
        field.setApiName(apiName);
        field.setDisplayLabel(displayLabel);
        field.setType(type);
        field.setMaxLength(maxLength);
        field.setMandatory(mandatory);
        field.setDefaultValue(defaultValue);
        field.setAllowedValues(new ArrayList<>(Arrays.asList(allowedValues)));
        return field;
    }

    /**
     * Adds {@code field} to section {@code sectionName} of the department's form (the section is
     * made when missing), replacing a field of the same api name, and returns the field's id.
     */
    public synchronized String addField(String departmentId, String sectionName, TicketField field) {
        Desk desk = desk(departmentId);
        TicketField stored = copy(field, TicketField.class);
        stored.setId(newId());
        if (stored.getAllowedValues() == null) {
            stored.setAllowedValues(new ArrayList<String>());
        }
        for (TicketSection section : desk.sections) {
            for (int i = 0; i < section.getFields().size(); i++) {
                if (section.getFields().get(i).getApiName().equals(stored.getApiName())) {
                    section.getFields().remove(i);
                    break;
                }
            }
        }
        TicketSection target = null;
        for (TicketSection section : desk.sections) {
            if (section.getSectionName().equals(sectionName)) {
                target = section;
            }
        }
        if (target == null) {
            target = new TicketSection();
            target.setId(newId());
            target.setSectionName(sectionName);
            target.setFields(new ArrayList<TicketField>());
            desk.sections.add(target);
        }
        target.getFields().add(stored);
        return stored.getId();
    }

    /** Adds a product sold by the given departments and returns its id. */
    public synchronized String addProduct(String productName, String... departmentIds) {
        for (String departmentId : departmentIds) {
            desk(departmentId);
        }
        Product product = new Product();
        product.setId(newId());
        product.setProductName(productName);
        product.setDepartmentIds(new ArrayList<>(Arrays.asList(departmentIds)));
        products.put(product.getId(), product);
        return product.getId();
    }

    /** Adds a layout rule to the department's form and returns its id. */
    public synchronized String addLayoutRule(String departmentId, LayoutRule rule) {
        LayoutRule stored = copy(rule, LayoutRule.class);
        stored.setId(newId());
        desk(departmentId).layoutRules.add(stored);
        return stored.getId();
    }

    /** Adds a validation rule to the department's form and returns its id; createTicket applies it. */
    public synchronized String addValidationRule(String departmentId, ValidationRule rule) {
        ValidationRule stored = copy(rule, ValidationRule.class);
        stored.setId(newId());
        desk(departmentId).validationRules.add(stored);
        return stored.getId();
    }

    /** Adds a template of the department, with the field values (by api name) it fills in, and returns its id. */
    public synchronized String addTemplate(String departmentId, String templateName, Map<String, Object> fieldValues) {
        desk(departmentId);
        Template template = new Template();
        template.template = new TicketTemplate();
        template.template.setId(newId());
        template.template.setTemplateName(templateName);
        template.template.setDepartmentId(departmentId);
        template.fieldValues = new LinkedHashMap<>(fieldValues);
        templates.put(template.template.getId(), template);
        return template.template.getId();
    }

    /**
     * Adds a thread to ticket {@code ticketId} written by {@code author} and returns its id: an
     * agent's reply ("out") or a message of the contact ("in"); a draft when {@code draft}.
     */
    public synchronized String addThread(String ticketId, TicketAuthor author, String direction, String content, boolean draft) {
        StoredTicket stored = ticketOrThrow(ticketId);
        TicketThread thread = newThread(stored.ticket, author, direction, content, draft, null);
        stored.threads.add(thread);
        touch(stored.ticket);
        return thread.getId();
    }

    /** Adds a comment by {@code commenter} to ticket {@code ticketId} and returns its id. */
    public synchronized String addComment(String ticketId, TicketAuthor commenter, String content) {
        StoredTicket stored = ticketOrThrow(ticketId);
        Comment comment = new Comment();
        comment.id = newId();
        comment.content = content;
        comment.commentedTime = now();
        comment.modifiedTime = comment.commentedTime;
        comment.commenter = copy(commenter, TicketAuthor.class);
        comment.attachments = new ArrayList<>();
        stored.comments.add(comment);
        stored.ticket.setCommentCount(stored.comments.size());
        touch(stored.ticket);
        return comment.id;
    }

    /** The desk's tickets, the newest first. */
    public synchronized List<Ticket> getTickets() {
        List<Ticket> list = new ArrayList<>();
        for (StoredTicket stored : tickets.values()) {
            list.add(0, copy(stored.ticket, Ticket.class));
        }
        return list;
    }

    /** Ticket {@code ticketId}; null when the desk has no such ticket. */
    public synchronized Ticket getTicket(String ticketId) {
        StoredTicket stored = tickets.get(ticketId);
        return stored == null ? null : copy(stored.ticket, Ticket.class);
    }

    /** The threads of ticket {@code ticketId} with their content, oldest first. */
    public synchronized List<TicketThread> getThreads(String ticketId) {
        List<TicketThread> list = new ArrayList<>();
        for (TicketThread thread : ticketOrThrow(ticketId).threads) {
            list.add(copy(thread, TicketThread.class));
        }
        return list;
    }

    /** The ids of the comments of ticket {@code ticketId}, oldest first. */
    public synchronized List<String> getCommentIds(String ticketId) {
        List<String> list = new ArrayList<>();
        for (Comment comment : ticketOrThrow(ticketId).comments) {
            list.add(comment.id);
        }
        return list;
    }

    // ---- the portal's side (ZDPortalAPI, ZDPortalTicketsAPI) ----

    synchronized ArrayList<Department> departments() {
        ArrayList<Department> list = new ArrayList<>();
        for (Desk desk : departments.values()) {
            list.add(copy(desk.department, Department.class));
        }
        return list;
    }

    /** The products of the department (all when it is null), from the from-th (1-based), at most limit. */
    synchronized ArrayList<Product> products(String departmentId, int from, int limit) {
        ArrayList<Product> all = new ArrayList<>();
        for (Product product : products.values()) {
            if (departmentId == null || product.getDepartmentIds().contains(departmentId)) {
                all.add(copy(product, Product.class));
            }
        }
        return page(all, from, limit);
    }

    /** The department's form; a form of null when the desk has no such department. */
    synchronized TicketForm form(String departmentId) {
        TicketForm answer = new TicketForm();
        Desk desk = departmentId == null ? null : departments.get(departmentId);
        if (desk != null) {
            TicketForm.Form form = new TicketForm.Form();
            form.setDepartmentId(departmentId);
            form.setSections(copyList(desk.sections, TicketSection.class));
            answer.setForm(form);
        }
        return answer;
    }

    /** The fields of the department's form in form order, or sorted by {@code sortBy} ("apiName" or "displayLabel"). */
    synchronized ArrayList<TicketField> fields(String departmentId, final String sortBy) throws ZDPortalException {
        ArrayList<TicketField> list = new ArrayList<>();
        for (TicketSection section : deskOrThrow(departmentId).sections) {
            list.addAll(copyList(section.getFields(), TicketField.class));
        }
        if ("apiName".equals(sortBy) || "displayLabel".equals(sortBy)) {
            Collections.sort(list, new Comparator<TicketField>() {
                @Override
                public int compare(TicketField a, TicketField b) {
                    return "apiName".equals(sortBy) ? a.getApiName().compareTo(b.getApiName())
                            : a.getDisplayLabel().compareToIgnoreCase(b.getDisplayLabel());
                }
            });
        }
        return list;
    }

    synchronized ArrayList<LayoutRule> layoutRules(String departmentId) throws ZDPortalException {
        return copyList(deskOrThrow(departmentId).layoutRules, LayoutRule.class);
    }

    synchronized ArrayList<ValidationRule> validationRules(String departmentId) throws ZDPortalException {
        return copyList(deskOrThrow(departmentId).validationRules, ValidationRule.class);
    }

    synchronized ArrayList<TicketTemplate> templates(String departmentId, int from, int limit) throws ZDPortalException {
        deskOrThrow(departmentId);
        ArrayList<TicketTemplate> all = new ArrayList<>();
        for (Template template : templates.values()) {
            if (template.template.getDepartmentId().equals(departmentId)) {
                all.add(copy(template.template, TicketTemplate.class));
            }
        }
        return page(all, from, limit);
    }

    /** The template's id, templateName and departmentId, and the values it fills in, by field api name. */
    synchronized HashMap<String, Object> templateDetails(String templateId) throws ZDPortalException {
        Template template = templateId == null ? null : templates.get(templateId);
        if (template == null) {
            throw new ZDPortalException(ERROR_NO_DATA, "No template " + templateId);
        }
        Type mapType = new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> details = GSON.fromJson(GSON.toJson(template.fieldValues), mapType);
        details.put("id", template.template.getId());
        details.put("templateName", template.template.getTemplateName());
        details.put("departmentId", template.template.getDepartmentId());
        return details;
    }

    /**
     * Makes a ticket of {@code payload} (field values by api name: subject, departmentId,
     * description, priority, classification, productId, email, phone, contactId, contactName, and
     * "uploads", the ids of uploaded files). A guest's ticket must have a valid email; every
     * ticket a subject, a department of the desk, the form's mandatory fields, allowed picklist
     * values, values no longer than their fields take, and values that break none of the
     * department's validation rules. The description becomes the ticket's first thread.
     */
    synchronized Ticket createTicket(Map<String, Object> payload, boolean guest) throws ZDPortalException {
        if (payload == null) {
            throw new ZDPortalException(ERROR_INVALID, "No ticket data");
        }
        String departmentId = text(payload.get("departmentId"));
        if (TextUtils.isEmpty(departmentId) || !departments.containsKey(departmentId)) {
            throw new ZDPortalException(ERROR_INVALID, "Invalid departmentId: " + departmentId);
        }
        Desk desk = departments.get(departmentId);
        if (TextUtils.isEmpty(text(payload.get("subject")))) {
            throw new ZDPortalException(ERROR_INVALID, "The subject is empty");
        }
        String email = text(payload.get("email"));
        if (guest && (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            throw new ZDPortalException(ERROR_INVALID, "A guest's ticket needs a valid email");
        }
        for (TicketSection section : desk.sections) {
            for (TicketField field : section.getFields()) {
                checkValue(field, payload.get(field.getApiName()));
            }
        }
        for (ValidationRule rule : desk.validationRules) {
            if (ruleHolds(rule.getConditions(), rule.getPattern(), payload)) {
                throw new ZDPortalException(ERROR_INVALID, rule.getAlertMessage());
            }
        }
        if (!TextUtils.isEmpty(text(payload.get("productId"))) && !products.containsKey(text(payload.get("productId")))) {
            throw new ZDPortalException(ERROR_INVALID, "Invalid productId: " + payload.get("productId"));
        }

        Ticket ticket = new Ticket();
        ticket.setId(newId());
        ticket.setTicketNumber(String.valueOf(nextTicketNumber++));
        ticket.setSubject(text(payload.get("subject")));
        ticket.setDescription(text(payload.get("description")));
        ticket.setDepartmentId(departmentId);
        ticket.setStatus("Open");
        String priority = text(payload.get("priority"));
        ticket.setPriority(!TextUtils.isEmpty(priority) ? priority : defaultValue(desk, "priority"));
        ticket.setClassification(text(payload.get("classification")));
        ticket.setProductId(text(payload.get("productId")));
        ticket.setEmail(email);
        ticket.setPhone(text(payload.get("phone")));
        ticket.setContactId(text(payload.get("contactId")));
        String contactName = text(payload.get("contactName"));
        if (TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(email)) {
            contactName = email.substring(0, email.indexOf('@') > 0 ? email.indexOf('@') : email.length());
        }
        ticket.setCreatorName(contactName);
        ticket.setChannel("Web");
        ticket.setCreatedTime(now());
        ticket.setModifiedTime(ticket.getCreatedTime());
        ticket.setModifiedByUserName(contactName);

        StoredTicket stored = new StoredTicket();
        stored.ticket = ticket;
        TicketAuthor contact = new TicketAuthor();
        contact.setId(ticket.getContactId());
        contact.setName(contactName);
        contact.setEmail(email);
        contact.setType("END_USER");
        String description = ticket.getDescription() != null ? ticket.getDescription() : ticket.getSubject();
        TicketThread first = newThread(ticket, contact, "in", description, false, payload.get("uploads"));
        stored.threads.add(first);
        ticket.setThreadCount(1);
        tickets.put(ticket.getId(), stored);
        return copy(ticket, Ticket.class);
    }

    synchronized Ticket ticket(String ticketId) throws ZDPortalException {
        return copy(ticketOrThrow(ticketId).ticket, Ticket.class);
    }

    /**
     * Sets the ticket's priority (one of the priority field's values), status (Open, On Hold,
     * Escalated, Closed; Closed sets closedTime), subject or description, as {@code data} has them.
     */
    synchronized Ticket updateTicket(String ticketId, Map<String, Object> data) throws ZDPortalException {
        StoredTicket stored = ticketOrThrow(ticketId);
        Ticket ticket = stored.ticket;
        Desk desk = departments.get(ticket.getDepartmentId());
        if (data == null || data.isEmpty()) {
            throw new ZDPortalException(ERROR_INVALID, "Nothing to update");
        }
        String priority = data.containsKey("priority") ? text(data.get("priority")) : null;
        String status = data.containsKey("status") ? text(data.get("status")) : null;
        if (priority != null) {
            TicketField field = fieldOf(desk, "priority");
            if (field != null && !field.getAllowedValues().isEmpty() && !field.getAllowedValues().contains(priority)) {
                throw new ZDPortalException(ERROR_INVALID, "Invalid priority: " + priority);
            }
        }
        if (status != null && !STATUSES.contains(status)) {
            throw new ZDPortalException(ERROR_INVALID, "Invalid status: " + status);
        }
        if (data.containsKey("subject") && TextUtils.isEmpty(text(data.get("subject")))) {
            throw new ZDPortalException(ERROR_INVALID, "The subject is empty");
        }
        if (priority != null) {
            ticket.setPriority(priority);
        }
        if (status != null) {
            ticket.setStatus(status);
            ticket.setClosedTime("Closed".equals(status) ? now() : null);
        }
        // Keys in data other than priority, status, subject and description are skipped without an
        // error, unlike the Desk API, whose ticket update also takes other fields such as
        // classification.
        if (data.containsKey("subject")) {
            ticket.setSubject(text(data.get("subject")));
        }
        if (data.containsKey("description")) {
            ticket.setDescription(text(data.get("description")));
        }
        touch(ticket);
        return copy(ticket, Ticket.class);
    }

    /**
     * The ticket's threads (without their content) and, when {@code withComments}, its comments,
     * the newest first, from the from-th entry (1-based), at most limit; each a JSON object whose
     * "type" is "thread" or "comment".
     */
    synchronized ArrayList<JsonObject> conversation(String ticketId, int from, int limit, boolean withComments) throws ZDPortalException {
        StoredTicket stored = ticketOrThrow(ticketId);
        List<JsonObject> all = new ArrayList<>();
        for (TicketThread thread : stored.threads) {
            TicketThread listed = copy(thread, TicketThread.class);
            listed.setContent(null);
            JsonObject json = GSON.toJsonTree(listed).getAsJsonObject();
            json.addProperty("type", "thread");
            all.add(json);
        }
        if (withComments) {
            for (Comment comment : stored.comments) {
                JsonObject json = GSON.toJsonTree(comment).getAsJsonObject();
                json.addProperty("commenterId", comment.commenter != null ? comment.commenter.getId() : null);
                json.addProperty("type", "comment");
                all.add(json);
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return time(b).compareTo(time(a));
            }
        });
        return page(all, from, limit);
    }

    synchronized TicketThread thread(String ticketId, String threadId) throws ZDPortalException {
        return copy(threadOrThrow(ticketOrThrow(ticketId), threadId), TicketThread.class);
    }

    /**
     * Changes a draft thread: its content ("content") and attachments ("attachmentIds" or
     * "uploads"). The draft stays a draft when {@code data} has "isDraft" true; otherwise it is
     * sent, and dated now. Only drafts can be changed.
     */
    synchronized TicketThread updateThread(String ticketId, String threadId, Map<String, Object> data) throws ZDPortalException {
        StoredTicket stored = ticketOrThrow(ticketId);
        TicketThread thread = threadOrThrow(stored, threadId);
        if (!thread.isDraft()) {
            throw new ZDPortalException(ERROR_INVALID, "Thread " + threadId + " has been sent; only a draft can be changed");
        }
        if (data == null) {
            data = new HashMap<>();
        }
        if (data.containsKey("content")) {
            thread.setContent(text(data.get("content")));
            thread.setSummary(summary(thread.getContent()));
        }
        Object uploads = data.containsKey("attachmentIds") ? data.get("attachmentIds") : data.get("uploads");
        if (uploads != null) {
            thread.setAttachments(attachments(uploads));
            thread.setHasAttach(!thread.getAttachments().isEmpty());
        }
        if (!Boolean.TRUE.equals(data.get("isDraft"))) {
            thread.setDraft(false);
            thread.setCreatedTime(now());
        }
        touch(stored.ticket);
        return copy(thread, TicketThread.class);
    }

    synchronized void deleteComment(String ticketId, String commentId) throws ZDPortalException {
        StoredTicket stored = ticketOrThrow(ticketId);
        for (int i = 0; i < stored.comments.size(); i++) {
            if (stored.comments.get(i).id.equals(commentId)) {
                stored.comments.remove(i);
                stored.ticket.setCommentCount(stored.comments.size());
                touch(stored.ticket);
                return;
            }
        }
        throw new ZDPortalException(ERROR_NO_DATA, "No comment " + commentId + " on ticket " + ticketId);
    }

    // ---- helpers ----

    private Desk desk(String departmentId) {
        Desk desk = departmentId == null ? null : departments.get(departmentId);
        if (desk == null) {
            throw new IllegalArgumentException("No department " + departmentId);
        }
        return desk;
    }

    private Desk deskOrThrow(String departmentId) throws ZDPortalException {
        Desk desk = departmentId == null ? null : departments.get(departmentId);
        if (desk == null) {
            throw new ZDPortalException(ERROR_NO_DATA, "No department " + departmentId);
        }
        return desk;
    }

    private StoredTicket ticketOrThrow(String ticketId) {
        StoredTicket stored = ticketId == null ? null : tickets.get(ticketId);
        if (stored == null) {
            throw new NoSuchTicket(ticketId);
        }
        return stored;
    }

    private static TicketThread threadOrThrow(StoredTicket stored, String threadId) throws ZDPortalException {
        for (TicketThread thread : stored.threads) {
            if (thread.getId().equals(threadId)) {
                return thread;
            }
        }
        throw new ZDPortalException(ERROR_NO_DATA, "No thread " + threadId + " on ticket " + stored.ticket.getId());
    }

    private TicketThread newThread(Ticket ticket, TicketAuthor author, String direction, String content, boolean draft, Object uploads) {
        TicketThread thread = new TicketThread();
        thread.setId(newId());
        thread.setTicketId(ticket.getId());
        thread.setContent(content);
        thread.setSummary(summary(content));
        thread.setDraft(draft);
        thread.setDirection(direction);
        thread.setChannel(ticket.getChannel());
        thread.setCreatedTime(now());
        thread.setAuthor(copy(author, TicketAuthor.class));
        thread.setFromEmailAddress(author != null ? author.getEmail() : null);
        thread.setAttachments(attachments(uploads));
        thread.setHasAttach(!thread.getAttachments().isEmpty());
        return thread;
    }

    /** The attachments of uploaded files, from their ids (a JSON array or a list). */
    private static ArrayList<ASAPAttachment> attachments(Object uploads) {
        ArrayList<ASAPAttachment> list = new ArrayList<>();
        if (uploads instanceof JsonElement && ((JsonElement) uploads).isJsonArray()) {
            for (JsonElement id : ((JsonElement) uploads).getAsJsonArray()) {
                list.add(attachment(id.getAsString()));
            }
        } else if (uploads instanceof List) {
            for (Object id : (List<?>) uploads) {
                list.add(attachment(String.valueOf(id)));
            }
        }
        return list;
    }

    private static ASAPAttachment attachment(String id) {
        ASAPAttachment attachment = new ASAPAttachment();
        attachment.setId(id);
        // The attachment's name is its upload id in this stub, unlike the desk, which names an
        // attachment after the uploaded file.
        attachment.setName(id);
        return attachment;
    }

    /** Refuses a value that is missing from a mandatory field, not allowed by a picklist, or too long. */
    private static void checkValue(TicketField field, Object value) throws ZDPortalException {
        String text = text(value);
        if (field.isMandatory() && TextUtils.isEmpty(text)) {
            throw new ZDPortalException(ERROR_INVALID, field.getDisplayLabel() + " is mandatory");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if ("picklist".equals(field.getType()) && !field.getAllowedValues().isEmpty() && !field.getAllowedValues().contains(text)) {
            throw new ZDPortalException(ERROR_INVALID, field.getDisplayLabel() + " does not take " + text);
        }
        if (field.getMaxLength() > 0 && text.length() > field.getMaxLength()) {
            throw new ZDPortalException(ERROR_INVALID, field.getDisplayLabel() + " is longer than " + field.getMaxLength() + " characters");
        }
    }

    /** Whether the conditions, combined by {@code pattern} (all of them when it is empty), hold for {@code values}. */
    static boolean ruleHolds(List<TicketRuleCondition> conditions, String pattern, Map<String, Object> values) {
        if (conditions == null || conditions.isEmpty()) {
            return false;
        }
        boolean[] results = new boolean[conditions.size()];
        for (int i = 0; i < results.length; i++) {
            TicketRuleCondition condition = conditions.get(i);
            results[i] = conditionHolds(condition, text(values.get(condition.getFieldName())));
        }
        if (TextUtils.isEmpty(pattern)) {
            for (boolean result : results) {
                if (!result) {
                    return false;
                }
            }
            return true;
        }
        return new PatternReader(pattern, results).read();
    }

    private static boolean conditionHolds(TicketRuleCondition condition, String value) {
        String filter = condition.getValue() != null ? condition.getValue() : "";
        String text = value != null ? value : "";
        switch (condition.getCondition()) {
            case "is empty":
                return text.isEmpty();
            case "is not empty":
                return !text.isEmpty();
            case "is":
                return text.equals(filter);
            case "isn't":
                return !text.isEmpty() && !text.equals(filter);
            case "contains":
                return text.contains(filter);
            case "doesn't contain":
                return !text.isEmpty() && !text.contains(filter);
            case "starts with":
                return text.startsWith(filter);
            case "ends with":
                return text.endsWith(filter);
            default:
                break;
        }
        double number;
        double bound;
        try {
            number = Double.parseDouble(text);
            bound = Double.parseDouble(filter);
        } catch (NumberFormatException e) {
            return false;
        }
        switch (condition.getCondition()) {
            case "=":
                return number == bound;
            case "<>":
                return number != bound;
            case "<":
                return number < bound;
            case ">":
                return number > bound;
            case "<=":
                return number <= bound;
            case ">=":
                return number >= bound;
            default:
                return false;
        }
    }

    /** Reads a rule pattern such as "1 and (2 or 3)"; "and" binds tighter than "or". */
    private static final class PatternReader {
        private final String[] tokens;
        private final boolean[] results;
        private int next;

        PatternReader(String pattern, boolean[] results) {
            this.tokens = pattern.replace("(", " ( ").replace(")", " ) ").trim().toLowerCase(Locale.US).split("\\s+");
            this.results = results;
        }

        boolean read() {
            boolean value = or();
            if (next != tokens.length) {
                throw new IllegalArgumentException("Bad rule pattern: " + Arrays.toString(tokens));
            }
            return value;
        }

        private boolean or() {
            boolean value = and();
            while (next < tokens.length && tokens[next].equals("or")) {
                next++;
                value = and() || value;
            }
            return value;
        }

        private boolean and() {
            boolean value = operand();
            while (next < tokens.length && tokens[next].equals("and")) {
                next++;
                value = operand() && value;
            }
            return value;
        }

        private boolean operand() {
            String token = tokens[next++];
            if (token.equals("(")) {
                boolean value = or();
                next++;
                return value;
            }
            return results[Integer.parseInt(token) - 1];
        }
    }

    private static TicketField fieldOf(Desk desk, String apiName) {
        if (desk == null) {
            return null;
        }
        for (TicketSection section : desk.sections) {
            for (TicketField field : section.getFields()) {
                if (field.getApiName().equals(apiName)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static String defaultValue(Desk desk, String apiName) {
        TicketField field = fieldOf(desk, apiName);
        return field != null ? field.getDefaultValue() : null;
    }

    private void touch(Ticket ticket) {
        ticket.setModifiedTime(now());
    }

    private static String time(JsonObject entry) {
        JsonElement time = entry.has("createdTime") ? entry.get("createdTime") : entry.get("commentedTime");
        return time == null || time.isJsonNull() ? "" : time.getAsString();
    }

    /** The plain text of {@code html}, cut to SUMMARY_LENGTH characters. */
    private static String summary(String html) {
        if (html == null) {
            return null;
        }
        String text = html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        return text.length() > SUMMARY_LENGTH ? text.substring(0, SUMMARY_LENGTH) : text;
    }

    private static String text(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JsonElement) {
            JsonElement element = (JsonElement) value;
            return element.isJsonNull() ? null : element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        return String.valueOf(value);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    /** Now, ISO-8601 in UTC; later than every time given before, so entries keep their order. */
    private String now() {
        long time = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = time;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private static <T> ArrayList<T> page(List<T> all, int from, int limit) {
        int start = Math.max(from, 1) - 1;
        int end = limit > 0 ? Math.min(all.size(), start + limit) : all.size();
        return start >= end ? new ArrayList<T>() : new ArrayList<>(all.subList(start, end));
    }

    private static <T> T copy(T value, Class<T> type) {
        return value == null ? null : GSON.fromJson(GSON.toJson(value), type);
    }

    private static <T> ArrayList<T> copyList(List<T> values, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        for (T value : values) {
            list.add(copy(value, type));
        }
        return list;
    }

    /** A ticket the desk does not have; the API classes answer it as a ZDPortalException. */
    static final class NoSuchTicket extends IllegalArgumentException {
        NoSuchTicket(String ticketId) {
            super("No ticket " + ticketId);
        }

        ZDPortalException toPortalException() {
            return new ZDPortalException(ERROR_NO_DATA, getMessage());
        }
    }

    private static final class Desk {
        Department department;
        final ArrayList<TicketSection> sections = new ArrayList<>();
        final ArrayList<LayoutRule> layoutRules = new ArrayList<>();
        final ArrayList<ValidationRule> validationRules = new ArrayList<>();
    }

    private static final class Template {
        TicketTemplate template;
        Map<String, Object> fieldValues;
    }

    private static final class StoredTicket {
        Ticket ticket;
        final List<TicketThread> threads = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    /** A comment, in the shape the conversation's JSON gives it. */
    private static final class Comment {
        String id;
        String content;
        String commentedTime;
        String modifiedTime;
        TicketAuthor commenter;
        ArrayList<ASAPAttachment> attachments;
    }
}
