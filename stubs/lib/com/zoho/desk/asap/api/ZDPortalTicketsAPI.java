// Stand-in for the Zoho Desk portal SDK (ASAP API) class com.zoho.desk.asap.api.ZDPortalTicketsAPI;
// the SDK and Zoho's help-desk service can't be had. The members the tree's TicketsAPIRepository
// calls, answered from the in-memory help desk (ZDPortalTicketsStore): the department's ticket
// form, fields, layout and validation rules and templates; creating a ticket (a signed-in user's
// or a guest's), reading, updating and listing the conversation of the tickets created; reading
// and sending draft threads; deleting comments. The store is asked at once; the callback runs
// later on the main thread, as the SDK's do: onException with code 103 for a refused request and
// 104 for something the desk does not have.
package com.zoho.desk.asap.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.LayoutRule;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.ValidationRule;
import com.zoho.desk.asap.api.response.ValidationRulesList;

import java.util.ArrayList;
import java.util.HashMap;

/** The portal's ticket requests. */
public final class ZDPortalTicketsAPI {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ZDPortalTicketsAPI() {
    }

    /** The ticket form of department "departmentId" of {@code params}; its form is null when the desk has no such department. */
    public static void getTicketForm(final ZDPortalCallback.TicketFormCallback callback, final HashMap<String, String> params) {
        new Call<TicketForm>() {
            @Override
            TicketForm request() {
                return store().form(ZDPortalAPI.param(params, "departmentId"));
            }

            @Override
            void success(TicketForm result) {
                callback.onTicketFormDownloaded(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /**
     * The fields of department "departmentId" of {@code params}: in form order, or sorted by
     * {@code sortBy} when it is "apiName" or "displayLabel".
     */
    public static void getTicketFields(final ZDPortalCallback.TicketFieldsCallback callback, final HashMap<String, String> params, final String sortBy) {
        new Call<TicketFieldsList>() {
            @Override
            TicketFieldsList request() throws ZDPortalException {
                ArrayList<TicketField> fields = store().fields(ZDPortalAPI.param(params, "departmentId"), sortBy);
                TicketFieldsList list = new TicketFieldsList();
                list.setData(fields);
                return list;
            }

            @Override
            void success(TicketFieldsList result) {
                callback.onTicketFieldsDownloaded(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** The layout rules of department "departmentId" of {@code params}. */
    public static void getLayoutRules(final ZDPortalCallback.LayoutRulesCallback callback, final HashMap<String, String> params) {
        new Call<LayoutRulesList>() {
            @Override
            LayoutRulesList request() throws ZDPortalException {
                ArrayList<LayoutRule> rules = store().layoutRules(ZDPortalAPI.param(params, "departmentId"));
                LayoutRulesList list = new LayoutRulesList();
                list.setData(rules);
                return list;
            }

            @Override
            void success(LayoutRulesList result) {
                callback.onLayoutRulesDownloaded(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** The validation rules of department "departmentId" of {@code params}. */
    public static void getValidationRules(final ZDPortalCallback.ValidationRulesCallback callback, final HashMap<String, String> params) {
        new Call<ValidationRulesList>() {
            @Override
            ValidationRulesList request() throws ZDPortalException {
                ArrayList<ValidationRule> rules = store().validationRules(ZDPortalAPI.param(params, "departmentId"));
                ValidationRulesList list = new ValidationRulesList();
                list.setData(rules);
                return list;
            }

            @Override
            void success(ValidationRulesList result) {
                callback.onValidationRulesDownloaded(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** The templates of department "departmentId" of {@code params}, from the "from"-th (1-based), at most "limit". */
    public static void getTemplatesList(final ZDPortalCallback.TemplatesListCallback callback, final HashMap<String, String> params) {
        new Call<ArrayList<TicketTemplate>>() {
            @Override
            ArrayList<TicketTemplate> request() throws ZDPortalException {
                return store().templates(ZDPortalAPI.param(params, "departmentId"),
                        ZDPortalAPI.number(params, "from", 1), ZDPortalAPI.number(params, "limit", 50));
            }

            @Override
            void success(ArrayList<TicketTemplate> result) {
                callback.onTemplatesListDownloaded(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** Template {@code templateId}: its id, templateName, departmentId and the values it fills in, by field api name. */
    public static void getTemplateDetails(final ZDPortalCallback.TemplatesDetailsCallback callback, final String templateId, HashMap<String, String> params) {
        new Call<HashMap<String, Object>>() {
            @Override
            HashMap<String, Object> request() throws ZDPortalException {
                // The params map is not used in this stub, unlike the SDK, which sends the given
                // params along with its request to the desk.
                return store().templateDetails(templateId);
            }

            @Override
            void success(HashMap<String, Object> result) {
                callback.onTemplateDetailsDownloaded(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** Creates a signed-in user's ticket of {@code ticketData} (field values by api name; see ZDPortalTicketsStore). */
    public static void createTicket(final ZDPortalCallback.CreateTicketCallback callback, final HashMap<String, Object> ticketData, HashMap<String, String> params) {
        new Call<Ticket>() {
            @Override
            Ticket request() throws ZDPortalException {
                // As in the other calls that take one, params is ignored here, while the SDK
                // passes it on with the request.
                return store().createTicket(ticketData, false);
            }

            @Override
            void success(Ticket result) {
                callback.onTicketCreated(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** Creates a guest's ticket of {@code ticketData}, which must hold the guest's email. */
    public static void createGuestTicket(final ZDPortalCallback.CreateGuestTicketCallback callback, final HashMap<String, Object> ticketData, HashMap<String, String> params) {
        new Call<Ticket>() {
            @Override
            Ticket request() throws ZDPortalException {
                return store().createTicket(ticketData, true);
            }

            @Override
            void success(Ticket result) {
                callback.onGuestTicketCreated(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** Ticket {@code ticketId}. */
    public static void getTicketDetails(final ZDPortalCallback.TicketDetailsCallback callback, final String ticketId, HashMap<String, String> params) {
        new Call<Ticket>() {
            @Override
            Ticket request() throws ZDPortalException {
                return store().ticket(ticketId);
            }

            @Override
            void success(Ticket result) {
                callback.onTicketDetailsCallback(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** Sets the priority, status, subject or description of ticket {@code ticketId} as {@code data} has them, and answers the ticket. */
    public static void updateTicket(final ZDPortalCallback.TicketDetailsCallback callback, final String ticketId, final HashMap<String, Object> data, HashMap<String, String> params) {
        new Call<Ticket>() {
            @Override
            Ticket request() throws ZDPortalException {
                // Only the ticket id and data reach the store; the params map the SDK would send
                // with the update has no effect in this stub.
                return store().updateTicket(ticketId, data);
            }

            @Override
            void success(Ticket result) {
                callback.onTicketDetailsCallback(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /**
     * A page of the conversation of ticket {@code ticketId}, the newest first, from the
     * "from"-th entry (1-based) of {@code params}, at most "limit" (default 20): its threads and,
     * when {@code withComments}, its comments.
     */
    public static void getTicketConversation(final ZDPortalCallback.TicketConversationCallback callback, final String ticketId, final HashMap<String, String> params, final boolean withComments) {
        new Call<TicketConversation>() {
            @Override
            TicketConversation request() throws ZDPortalException {
                ArrayList<JsonObject> entries = store().conversation(ticketId,
                        ZDPortalAPI.number(params, "from", 1), ZDPortalAPI.number(params, "limit", 20), withComments);
                TicketConversation conversation = new TicketConversation();
                conversation.setData(entries);
                return conversation;
            }

            @Override
            void success(TicketConversation result) {
                callback.onConversationDownloaded(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** Thread {@code threadId} of ticket {@code ticketId}, with its content. */
    public static void getThreadDetails(final ZDPortalCallback.ThreadDetailsCallback callback, final String ticketId, final String threadId, HashMap<String, String> params) {
        new Call<TicketThread>() {
            @Override
            TicketThread request() throws ZDPortalException {
                return store().thread(ticketId, threadId);
            }

            @Override
            void success(TicketThread result) {
                callback.onThreadDetailsCallback(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /**
     * Changes draft {@code threadId} of ticket {@code ticketId} to {@code data} ("content", the
     * attachment ids); sends it unless {@code data} has "isDraft" true. Answers the thread.
     */
    public static void updateThread(final ZDPortalCallback.ThreadDetailsCallback callback, final String ticketId, final String threadId, final HashMap<String, Object> data, HashMap<String, String> params) {
        new Call<TicketThread>() {
            @Override
            TicketThread request() throws ZDPortalException {
                return store().updateThread(ticketId, threadId, data);
            }

            @Override
            void success(TicketThread result) {
                callback.onThreadDetailsCallback(result);
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    /** Deletes comment {@code commentId} of ticket {@code ticketId}. */
    public static void deleteTicketComment(final ZDPortalCallback.CommentDeleteCallback callback, final String ticketId, final String commentId, HashMap<String, String> params) {
        new Call<Boolean>() {
            @Override
            Boolean request() throws ZDPortalException {
                store().deleteComment(ticketId, commentId);
                return Boolean.TRUE;
            }

            @Override
            void success(Boolean result) {
                callback.onCommentDeleted();
            }

            @Override
            void failure(ZDPortalException exception) {
                callback.onException(exception);
            }
        }.start();
    }

    private static ZDPortalTicketsStore store() {
        return ZDPortalTicketsStore.getInstance();
    }

    /** One request: asked of the store at once, answered on the main thread. */
    private abstract static class Call<T> {

        abstract T request() throws ZDPortalException;

        abstract void success(T result);

        abstract void failure(ZDPortalException exception);

        final void start() {
            T result = null;
            ZDPortalException problem = null;
            try {
                result = request();
            } catch (ZDPortalException e) {
                problem = e;
            } catch (ZDPortalTicketsStore.NoSuchTicket e) {
                problem = e.toPortalException();
            }
            final T answer = result;
            final ZDPortalException exception = problem;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (exception == null) {
                        success(answer);
                    } else {
                        failure(exception);
                    }
                }
            });
        }
    }
}
