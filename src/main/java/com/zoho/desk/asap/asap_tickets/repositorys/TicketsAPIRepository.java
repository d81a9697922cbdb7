/*
 * Wraps the portal ticket API for departments, ticket forms, fields, rules, templates, products,
 * tickets, threads and conversations, and hands each result back as a LiveData that gets its value
 * when the API callback fires. One shared instance keeps per-department in-memory maps that act as
 * caches. It also uses a preference store for the configured department and a local database for
 * tickets, threads, comments and conversations. Several getters emit cached or stored data at once
 * and then request fresh data, reusing one wrapper so the later emission carries the new data.
 * clearOldData empties the listed caches and replaces the departments LiveData.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.LayoutRule;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.response.Product;
import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.ValidationRule;
import com.zoho.desk.asap.api.response.ValidationRulesList;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.utils.TicketConversationParser;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Success callbacks publish with setValue, which LiveData allows only on the main thread, while
 * failure callbacks use postValue, which may be called from any thread and is delivered on the
 * main thread later.
 */
public class TicketsAPIRepository {

    /**
     * Lazily created by getInstance and kept for the life of the process, so the caches below
     * outlive any single screen.
     */
    private static TicketsAPIRepository instance;
    /**
     * Supplies the configured department id used to narrow the departments list.
     */
    private ZohoDeskPrefUtil prefUtil;
    /**
     * Local store for ticket entities, threads, comments and conversations that several methods
     * read back after writing.
     */
    private DeskTicketsDatabase ticketsDatabase;

    /**
     * Private so the only way to get an instance is getInstance. The context from that first call
     * decides which preferences and database are used from then on.
     */
    private TicketsAPIRepository(Context context){
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
        ticketsDatabase = DeskTicketsDatabase.getInMemoryDatabase(context);
    }

    /**
     * Only the first call builds the instance. Later calls ignore their context argument and
     * return the same object.
     */
    public static TicketsAPIRepository getInstance(Context context){
        if(instance == null)
            instance = new TicketsAPIRepository(context);
        return instance;
    }

    /**
     * One LiveData shared by every caller of getDepartmentsList, so all observers see the same
     * department result. clearOldData swaps in a new instance, so observers still attached to the
     * old one get no further updates.
     */
    private MutableLiveData<DeskModelWrapper<ArrayList<Department>>> mDeskDepartmentsList = new MutableLiveData<>();

    /**
     * Each map is keyed by department id and holds the last list downloaded for that department.
     * An entry stays until the same key is overwritten or clearOldData runs.
     */
    private HashMap<String, ArrayList<TicketSection>> ticketFormsMap = new HashMap<>();
    private HashMap<String, ArrayList<Product>> productsMap = new HashMap<>();
    private HashMap<String, ArrayList<TicketTemplate>> templatesMap = new HashMap<>();
    private HashMap<String, ArrayList<LayoutRule>> layoutrulesMap = new HashMap<>();
    private HashMap<String, ArrayList<ValidationRule>> validationrulesMap = new HashMap<>();
    private HashMap<String, ArrayList<TicketField>> fieldsMap = new HashMap<>();
    /**
     * Shared converter used by getTicketDetails to turn an API Ticket into a TicketEntity.
     */
    private Gson gson = new Gson();

    /**
     * Returns the shared LiveData and starts a download only when it has no wrapper or the wrapper
     * holds no data. Once a list is stored, later calls return it with no network request.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<Department>>> getDepartmentsList() {
        if (mDeskDepartmentsList == null || mDeskDepartmentsList.getValue() == null || mDeskDepartmentsList.getValue().getData() == null) {
            // A new wrapper per download, so a retry never changes a wrapper that observers
            // already received.
            DeskModelWrapper<ArrayList<Department>> responseWrapper = new DeskModelWrapper<ArrayList<Department>>();
            ZDPortalAPI.getDepartments(new ZDPortalCallback.DepartmensCallback() {
                @Override
                public void onDepartmentsDownloaded(DepartmentsList data) {
                    ArrayList<Department> departmentsList = new ArrayList<>();
                    List<Department> mDepartmentsList = data.getData();
                    // With a configured department id, only the department whose numeric id
                    // matches it as a string is kept. For example, a stored "42" keeps only the
                    // department with id 42. If none match, the list is empty but not null, so no
                    // refetch is triggered.
                    if(!TextUtils.isEmpty(prefUtil.getDepartmentId())) {
                        for (Department dept : mDepartmentsList) {
                            if (prefUtil.getDepartmentId().equals(String.valueOf(dept.getId()))) {
                                departmentsList.add(dept);
                                // Stops at the first match, so the list holds at most one
                                // department.
                                break;
                            }
                        }
                    }else{
                        // With no configured department id, every downloaded department is passed
                        // through.
                        departmentsList.addAll(mDepartmentsList);
                    }
                    responseWrapper.setData(departmentsList);
                    mDeskDepartmentsList.setValue(responseWrapper);
                }

                // A failed department fetch sets a wrapper holding the exception and no data, so
                // the next call tries again because the data is still null.
                @Override
                public void onException(ZDPortalException exception) {
                    responseWrapper.setException(exception);
                    mDeskDepartmentsList.postValue(responseWrapper);
                }
            },null);
        }
        return mDeskDepartmentsList;
    }

    /**
     * Serves sections from the cache when the department has a non-empty list. An empty or missing
     * entry always leads to a fresh download, and only that path writes the cache.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<TicketSection>>> getTicketFormWithFields(final String departmentId) {
        MutableLiveData<DeskModelWrapper<ArrayList<TicketSection>>> ticketFielsResponse = new MutableLiveData<>();
        final DeskModelWrapper<ArrayList<TicketSection>> responseWrapper = new DeskModelWrapper<>();
        // The non-empty check means an empty section list is never served from the cache, so such
        // a department is fetched again on each call.
        if (ticketFormsMap.get(departmentId) != null && !ticketFormsMap.get(departmentId).isEmpty()) {
            responseWrapper.setData(ticketFormsMap.get(departmentId));
            ticketFielsResponse.setValue(responseWrapper);
        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("departmentId",departmentId);
            ZDPortalTicketsAPI.getTicketForm(new ZDPortalCallback.TicketFormCallback() {
                @Override
                public void onTicketFormDownloaded(TicketForm form) {
                    // A response without a form is reported as exception code 104 with "No data"
                    // instead of an empty list, and nothing is cached for the department.
                    if(form.getForm() != null) {
                        // The cache stores the same list object that is handed to observers.
                        ticketFormsMap.put(departmentId, form.getForm().getSections());
                        responseWrapper.setData(form.getForm().getSections());
                        ticketFielsResponse.setValue(responseWrapper);
                    }else{
                        responseWrapper.setException(new ZDPortalException(104,"No data"));
                        ticketFielsResponse.setValue(responseWrapper);
                    }
                }

                @Override
                public void onException(ZDPortalException exception) {
                    responseWrapper.setException(exception);
                    ticketFielsResponse.postValue(responseWrapper);
                }
            }, params);
        }
        return ticketFielsResponse;
    }

    /**
     * Emits the cached products for the department at once, if any, and then always requests a
     * fresh list, so observers may see two values. Only a successful download updates the cache.
     */
    public MutableLiveData<ArrayList<Product>> getProducts(final String departmentId){
        final MutableLiveData<ArrayList<Product>> responseLiveData = new MutableLiveData<>();
        if(productsMap.get(departmentId) != null){
            responseLiveData.setValue(productsMap.get(departmentId));
        }
        HashMap<String, String> params = new HashMap<>();
        // Asks for one page of up to 100 products starting at 1. Products beyond that page are not
        // requested here.
        params.put("from", String.valueOf(1));
        params.put("limit", String.valueOf(100));
        params.put("departmentId", departmentId);
        ZDPortalAPI.getProductsList(new ZDPortalCallback.ProductsCallback() {
            @Override
            public void onProductsDownloaded(ProductsList data) {
                productsMap.put(departmentId,data.getData());
                responseLiveData.setValue(data.getData());
            }
            @Override
            public void onException(ZDPortalException exception) {
            }
        },params);
        return responseLiveData;
    }

    /**
     * Same cache-then-refresh pattern as getValidationRules, getTicketTemplates and
     * getTicketFields: emit the cached list, always refetch, then overwrite both the cache and the
     * wrapper.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<LayoutRule>>> getLayoutRules(final String departmentId) {
        final MutableLiveData<DeskModelWrapper<ArrayList<LayoutRule>>> result = new MutableLiveData<>();
        final DeskModelWrapper<ArrayList<LayoutRule>> responseWrapper = new DeskModelWrapper<>();
        if (layoutrulesMap.get(departmentId) != null) {
            responseWrapper.setData(layoutrulesMap.get(departmentId));
            result.setValue(responseWrapper);
        }
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a null department id into the text "null" instead of leaving the
        // parameter null.
        params.put("departmentId", String.valueOf(departmentId));
        ZDPortalTicketsAPI.getLayoutRules(new ZDPortalCallback.LayoutRulesCallback() {
            @Override
            public void onLayoutRulesDownloaded(LayoutRulesList data) {
                layoutrulesMap.put(departmentId, data.getData());
                responseWrapper.setData(data.getData());
                result.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                // When cached data was already emitted, this wrapper still holds that data
                // alongside the exception, so observers must check the exception as well as the
                // data.
                responseWrapper.setException(exception);
                result.postValue(responseWrapper);
            }
        }, params);
        return result;
    }

    /**
     * A cached list is emitted at once and replaced when the download returns. The same wrapper
     * instance is set again, so its data field is overwritten in place.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<ValidationRule>>> getValidationRules(final String departmentId) {
        final MutableLiveData<DeskModelWrapper<ArrayList<ValidationRule>>> result = new MutableLiveData<>();
        final DeskModelWrapper<ArrayList<ValidationRule>> responseWrapper = new DeskModelWrapper<>();
        if (validationrulesMap.get(departmentId) != null) {
            responseWrapper.setData(validationrulesMap.get(departmentId));
            result.setValue(responseWrapper);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("departmentId", String.valueOf(departmentId));
        ZDPortalTicketsAPI.getValidationRules(new ZDPortalCallback.ValidationRulesCallback() {
            @Override
            public void onValidationRulesDownloaded(ValidationRulesList data) {
                validationrulesMap.put(departmentId, data.getData());
                responseWrapper.setData(data.getData());
                result.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWrapper.setException(exception);
                result.postValue(responseWrapper);
            }
        }, params);
        return result;
    }

    /**
     * Templates follow the same cache-then-refresh flow, fetching up to 50 templates starting at 1
     * for the department.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<TicketTemplate>>> getTicketTemplates(final String departmentId) {
        final MutableLiveData<DeskModelWrapper<ArrayList<TicketTemplate>>> result = new MutableLiveData<>();
        final DeskModelWrapper<ArrayList<TicketTemplate>> responseWrapper = new DeskModelWrapper<>();
        if (templatesMap.get(departmentId) != null) {
            responseWrapper.setData(templatesMap.get(departmentId));
            result.setValue(responseWrapper);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("from", String.valueOf(1));
        params.put("limit", String.valueOf(50));
        params.put("departmentId", String.valueOf(departmentId));
        ZDPortalTicketsAPI.getTemplatesList(new ZDPortalCallback.TemplatesListCallback() {
            @Override
            public void onTemplatesListDownloaded(ArrayList<TicketTemplate> data) {
                // The downloaded list is cached as it arrives, and a later call emits it before
                // refetching.
                templatesMap.put(departmentId, data);
                responseWrapper.setData(data);
                result.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWrapper.setException(exception);
                result.postValue(responseWrapper);
            }
        }, params);
        return result;
    }

    /**
     * Template details are never cached. Each call makes a network request and returns its own
     * LiveData.
     */
    public MutableLiveData<DeskModelWrapper<JsonObject>> getTicketTemplateDetails(String templateId) {
        final MutableLiveData<DeskModelWrapper<JsonObject>> result = new MutableLiveData<>();
        final DeskModelWrapper<JsonObject> responseWrapper = new DeskModelWrapper<>();
        ZDPortalTicketsAPI.getTemplateDetails(new ZDPortalCallback.TemplatesDetailsCallback() {
            @Override
            public void onTemplateDetailsDownloaded(HashMap<String, Object> data) {
                // Serialising the map to a JSON string and parsing it back into a JsonObject gives
                // callers a Gson tree they can query by key, whatever value types the map held.
                Gson gson = new Gson();
                String json = gson.toJson(data);
                JsonObject obj = gson.fromJson(json, JsonObject.class);
                responseWrapper.setData(obj);
                result.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWrapper.setException(exception);
                result.postValue(responseWrapper);
            }
        }, templateId, null);
        return result;
    }

    /**
     * Chooses the registered-user endpoint or the guest endpoint by the flag. Both report through
     * the same wrapper and LiveData, so callers handle either result the same way.
     */
    public MutableLiveData<DeskModelWrapper<Ticket>> createNewTicket(HashMap<String, Object> payload, boolean isRegisteredUser) {
        final DeskModelWrapper<Ticket> responseWrapper = new DeskModelWrapper<>();
        final MutableLiveData<DeskModelWrapper<Ticket>> newTicketResponse = new MutableLiveData<>();
        if (isRegisteredUser) {
            ZDPortalTicketsAPI.createTicket(new ZDPortalCallback.CreateTicketCallback() {
                @Override
                public void onTicketCreated(Ticket data) {
                    responseWrapper.setData(data);
                    newTicketResponse.setValue(responseWrapper);
                }

                @Override
                public void onException(ZDPortalException exception) {
                    responseWrapper.setException(exception);
                    newTicketResponse.postValue(responseWrapper);
                }
            }, payload, null);
        } else {
            ZDPortalTicketsAPI.createGuestTicket(new ZDPortalCallback.CreateGuestTicketCallback() {
                @Override
                public void onGuestTicketCreated(Ticket data) {
                    responseWrapper.setData(data);
                    newTicketResponse.setValue(responseWrapper);
                }

                @Override
                public void onException(ZDPortalException exception) {
                    responseWrapper.setException(exception);
                    newTicketResponse.postValue(responseWrapper);
                }
            }, payload, null);
        }
        return newTicketResponse;
    }

    /**
     * Nothing is emitted until the download succeeds. The ticket is then stored locally and
     * published.
     */
    public MutableLiveData<TicketEntity> getTicketDetails(String ticketId) {
        final MutableLiveData<TicketEntity> mTicketDetails = new MutableLiveData<>();
        ZDPortalTicketsAPI.getTicketDetails(new ZDPortalCallback.TicketDetailsCallback() {
            @Override
            public void onTicketDetailsCallback(Ticket data) {
                // Converts the API Ticket into a TicketEntity by a JSON round trip, so fields are
                // matched by their serialised names. A field in the entity with no matching name
                // stays at its default.
                String json = gson.toJson(data);
                TicketEntity entity = gson.fromJson(json, new TypeToken<TicketEntity>() {
                }.getType());
                // The local row is updated before observers get the entity, so a database read
                // triggered by the observer sees the new values.
                ticketsDatabase.ticketDAO().updateTicket(entity);
                mTicketDetails.setValue(entity);
            }

            @Override
            public void onException(ZDPortalException exception) {
            }
        }, ticketId, null);
        return mTicketDetails;
    }

    /**
     * Returns the locally stored thread at once, with no network call, when it exists and has
     * non-empty content. A stored thread with empty content is treated as missing and downloaded.
     */
    public MutableLiveData<DeskModelWrapper<TicketThreadEntity>> getThreadDetails(String ticketId, final String threadId) {
        final MutableLiveData<DeskModelWrapper<TicketThreadEntity>> mThreadData = new MutableLiveData<>();
        final DeskModelWrapper<TicketThreadEntity> responseWrapper = new DeskModelWrapper<>();
        TicketThreadEntity ticketThread = ticketsDatabase.ticketThreadDAO().getTicketThread(threadId);
        if(ticketThread != null && !TextUtils.isEmpty(ticketThread.getContent())){
            responseWrapper.setData(ticketThread);
            mThreadData.setValue(responseWrapper);
            return mThreadData;
        }
        ZDPortalTicketsAPI.getThreadDetails(new ZDPortalCallback.ThreadDetailsCallback() {
            @Override
            public void onThreadDetailsCallback(TicketThread data) {
                // The downloaded thread is written first and then read back by id, so observers
                // get the database form of the thread, not the raw API object.
                ticketsDatabase.updateTicketThread(data);
                responseWrapper.setData(ticketsDatabase.ticketThreadDAO().getTicketThread(threadId));
                mThreadData.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWrapper.setException(exception);
                mThreadData.postValue(responseWrapper);
            }
        }, ticketId, threadId, null);
        return mThreadData;
    }

    /**
     * Sends the new content for an existing thread. On success it stores the returned thread and
     * publishes the stored copy read back by thread id.
     */
    public MutableLiveData<DeskModelWrapper<TicketThreadEntity>> updateDraft(String ticketId, final String threadId, HashMap<String, Object> contentParams){
        final MutableLiveData<DeskModelWrapper<TicketThreadEntity>> mReplyResponse = new MutableLiveData<>();
        final DeskModelWrapper<TicketThreadEntity> responseWrapper = new DeskModelWrapper<>();
        ZDPortalTicketsAPI.updateThread(new ZDPortalCallback.ThreadDetailsCallback() {
            @Override
            public void onThreadDetailsCallback(TicketThread data) {
                ticketsDatabase.updateTicketThread(data);
                responseWrapper.setData(ticketsDatabase.ticketThreadDAO().getTicketThread(threadId));
                mReplyResponse.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWrapper.setException(exception);
                mReplyResponse.postValue(responseWrapper);
            }
        }, ticketId, threadId, contentParams, null);
        return mReplyResponse;
    }

    /**
     * The local priority is changed only after the server accepts the update, so a failed call
     * leaves the stored ticket as it was.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> updatePriority(final String ticketId, final String newPriority) {
        final MutableLiveData<DeskModelWrapper<Boolean>> result = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        HashMap<String, Object> params = new HashMap<>();
        // The request body holds only the priority field.
        params.put("priority", newPriority);
        ZDPortalTicketsAPI.updateTicket(new ZDPortalCallback.TicketDetailsCallback() {
            @Override
            public void onTicketDetailsCallback(Ticket data) {
                ticketsDatabase.updateTicketPriority(ticketId, newPriority);
                responseWrapper.setData(true);
                result.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWrapper.setException(exception);
                result.postValue(responseWrapper);
            }
        }, ticketId, params, null);
        return result;
    }

    /**
     * The server is sent the fixed status "Closed", while the local row is given the caller's
     * closedStatus value. The two can differ if the caller passes another label.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> closeTicket(final String ticketId, final String closedStatus) {
        final MutableLiveData<DeskModelWrapper<Boolean>> result = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "Closed");
        ZDPortalTicketsAPI.updateTicket(new ZDPortalCallback.TicketDetailsCallback() {
            @Override
            public void onTicketDetailsCallback(Ticket data) {
                ticketsDatabase.updateTicketStatus(ticketId, closedStatus);
                responseWrapper.setData(true);
                result.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWrapper.setException(exception);
                result.postValue(responseWrapper);
            }
        }, ticketId, params, null);
        return result;
    }

    /**
     * Reports the outcome as a Boolean: true after the server deletes the comment and the local
     * copy is removed, false on failure.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> deleteComment(String ticketId, final String commentId) {
        final MutableLiveData<DeskModelWrapper<Boolean>> result = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        ZDPortalTicketsAPI.deleteTicketComment(new ZDPortalCallback.CommentDeleteCallback() {
            @Override
            public void onCommentDeleted() {
                ticketsDatabase.ticketCommentDAO().deleteTicketComment(commentId);
                responseWrapper.setData(true);
                result.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                // A failure is reported as data false with no exception set, so callers read only
                // the Boolean.
                responseWrapper.setData(false);
                result.postValue(responseWrapper);
            }
        }, ticketId, commentId, null);
        return result;
    }

    /**
     * Emits cached fields for the department, then always downloads them again and overwrites the
     * cache. The forceRefresh argument does not change that flow.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<TicketField>>> getTicketFields(final String departmentId, boolean forceRefresh) {
        final MutableLiveData<DeskModelWrapper<ArrayList<TicketField>>> result = new MutableLiveData<>();
        final DeskModelWrapper<ArrayList<TicketField>> responseWrapper = new DeskModelWrapper<>();
        if (fieldsMap.get(departmentId) != null) {
            responseWrapper.setData(fieldsMap.get(departmentId));
            result.setValue(responseWrapper);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("departmentId", String.valueOf(departmentId));
        ZDPortalTicketsAPI.getTicketFields(new ZDPortalCallback.TicketFieldsCallback() {
            @Override
            public void onTicketFieldsDownloaded(TicketFieldsList data) {
                fieldsMap.put(departmentId, data.getData());
                responseWrapper.setData(data.getData());
                result.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWrapper.setException(exception);
                result.postValue(responseWrapper);
            }
        }, params, "apiName");
        return result;
    }

    /**
     * Loads one page of conversations starting at from. Only the first page (from equal to 1)
     * first emits what the database already holds, flagged as refreshing in the background.
     */
    public MutableLiveData<DeskModelWrapper<List<TicketConversationEntity>>> getConversations(final String ticketId, final int from) {
        final MutableLiveData<DeskModelWrapper<List<TicketConversationEntity>>> mConversationList = new MutableLiveData<>();
        final DeskModelWrapper<List<TicketConversationEntity>> responseWraper = new DeskModelWrapper<>();
        if (from == 1) {
            List<TicketConversationEntity> entities = ticketsDatabase.getTicketConversations(ticketId);
            // An empty local store emits nothing here, so observers get their first value from the
            // download.
            if(!entities.isEmpty()) {
                responseWraper.setBgRefreshing(true);
                responseWraper.setData(entities);
                mConversationList.setValue(responseWraper);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("from", String.valueOf(from));
        // Pages are 20 entries long. The next page is expected to begin at from plus 20, for
        // example 1 then 21.
        params.put("limit", String.valueOf(20));
        ZDPortalTicketsAPI.getTicketConversation(new ZDPortalCallback.TicketConversationCallback() {
            @Override
            public void onConversationDownloaded(TicketConversation data) {
                TicketConversationParser parser = new TicketConversationParser();
                try {
                    ArrayList<TicketConversationEntity> entities = parser.parse(data.getData());
                    // The page is written with its start index and the full stored list is read
                    // back. Observers therefore always get every stored conversation for the
                    // ticket, not only the new page.
                    ticketsDatabase.insertTicketConversations(ticketId, from, entities);
                    List<TicketConversationEntity> entities1 = ticketsDatabase.getTicketConversations(ticketId);
                    responseWraper.setBgRefreshing(false);
                    // More data is assumed only when the page came back full. For example, 20
                    // items sets the flag true and 13 items sets it false. A ticket with exactly
                    // 20 conversations causes one more request that returns fewer.
                    responseWraper.hasLoadMoreData(data.getData().size() == 20);
                    responseWraper.setData(entities1);
                    mConversationList.setValue(responseWraper);
                }catch (Exception e){
                    // Any failure while parsing or storing is reported as exception code 103 with
                    // the original message. In that case the database may hold a partly written
                    // page.
                    responseWraper.setException(new ZDPortalException(103, e.getMessage()));
                    mConversationList.setValue(responseWraper);
                }
            }

            @Override
            public void onException(ZDPortalException exception) {
                responseWraper.setException(exception);
                mConversationList.postValue(responseWraper);
            }
        }, ticketId, params, true);
        return mConversationList;
    }

    /**
     * Resets the cached state, for example when the portal user or configuration changes. Ticket
     * forms, products, layout rules, validation rules and fields are emptied.
     */
    public void clearOldData(){
        // A new LiveData is created instead of clearing the value, so the next getDepartmentsList
        // call sees no data and downloads again.
        mDeskDepartmentsList = new MutableLiveData<>();
        ticketFormsMap.clear();
        productsMap.clear();
        layoutrulesMap.clear();
        validationrulesMap.clear();
        fieldsMap.clear();
    }
}
