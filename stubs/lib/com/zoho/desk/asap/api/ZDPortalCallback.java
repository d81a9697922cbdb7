// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.api.ZDPortalCallback;
// the SDK and Zoho's help-desk service can't be had. Only the nested callbacks that are implemented:
// SetUserCallback by this app (HelpFragment); the knowledge-base and community callbacks by the
// tree's DeskKBRepository and DeskCommunityRepository (answered by ZDPortalKBAPI and
// ZDPortalCommunityAPI); the ticket, department, product, form, template, layout-rule and
// validation-rule callbacks by the tree's TicketsAPIRepository and TicketUtil (answered by
// ZDPortalAPI and ZDPortalTicketsAPI).
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.ValidationRulesList;

import java.util.ArrayList;
import java.util.HashMap;

/** Holder of the portal SDK's result callbacks. */
public interface ZDPortalCallback {

    /** Result of ZohoDeskPortalSDK.setUserToken. */
    interface SetUserCallback {
        void onUserSetSuccess();

        void onException(ZDPortalException exception);
    }

    // ---- Knowledge base (ZDPortalKBAPI) and community (ZDPortalCommunityAPI) ----

    /** Result of ZDPortalKBAPI.geRootKBCategories: the root categories with their sub-categories. */
    interface KBCategoriesCallback {
        void onKBCategoriesDownloaded(KBCategoriesList categoriesList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.getKBCategoriesTree and getKBCategoryWithPermalink: one category. */
    interface KBCategoryCallback {
        void onKBCategoryDownloaded(KBCategory kbCategory);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.getArticlesList, getRelatedArticles and searchArticles. */
    interface ArticlesCallback {
        void onArticlesDownloaded(KBArticlesList kbArticlesList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.getArticleDetails and getArticleDetailsWithPermalink. */
    interface ArticleDetailsCallback {
        void onArticleDetailsDownloaded(KBArticle kbArticle);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.getArticleAttachments (the SDK spells the method so). */
    interface ArticleAttachmentsCallback {
        void onArticleAttachmentssDownloaded(ASAPAttachmentsList articleAttachmentsList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.likeArticle and dislikeArticle. */
    interface ArticleUpdateVoteCallback {
        void onArticleUpdated();

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.articleFeedback. */
    interface ArticleFeedbackCallback {
        void onFeedbackPosted();

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalCommunityAPI.getCommunityCategories. */
    interface CommunityCategoriesCallback {
        void onCommunityCategoriesDownloaded(CommunityCategoriesList categoriesList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalCommunityAPI.getCommunityCategory. */
    interface CommunityCategoryCallback {
        void onCommunityCategoryDownloaded(CommunityCategory communityCategory);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalCommunityAPI.followCategory and unFollowCategory. */
    interface CommunityFollowCallback {
        void onFollowSuccess();

        void onException(ZDPortalException exception);
    }

    // ---- end of knowledge base and community ----

    // ---- Tickets (ZDPortalAPI departments and products, ZDPortalTicketsAPI) ----

    /** Result of ZDPortalAPI.getDepartments (the SDK spells the interface so). */
    interface DepartmensCallback {
        void onDepartmentsDownloaded(DepartmentsList departmentsList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalAPI.getProductsList. */
    interface ProductsCallback {
        void onProductsDownloaded(ProductsList productsList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getTicketForm. */
    interface TicketFormCallback {
        void onTicketFormDownloaded(TicketForm ticketForm);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getTicketFields. */
    interface TicketFieldsCallback {
        void onTicketFieldsDownloaded(TicketFieldsList ticketFieldsList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getLayoutRules. */
    interface LayoutRulesCallback {
        void onLayoutRulesDownloaded(LayoutRulesList layoutRulesList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getValidationRules. */
    interface ValidationRulesCallback {
        void onValidationRulesDownloaded(ValidationRulesList validationRulesList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getTemplatesList. */
    interface TemplatesListCallback {
        void onTemplatesListDownloaded(ArrayList<TicketTemplate> templates);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getTemplateDetails: the template's values by key. */
    interface TemplatesDetailsCallback {
        void onTemplateDetailsDownloaded(HashMap<String, Object> templateDetails);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.createTicket; also how TicketUtil tells the app of a ticket it added. */
    interface CreateTicketCallback {
        void onTicketCreated(Ticket ticket);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.createGuestTicket. */
    interface CreateGuestTicketCallback {
        void onGuestTicketCreated(Ticket ticket);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getTicketDetails and updateTicket. */
    interface TicketDetailsCallback {
        void onTicketDetailsCallback(Ticket ticket);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getThreadDetails and updateThread. */
    interface ThreadDetailsCallback {
        void onThreadDetailsCallback(TicketThread thread);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.getTicketConversation. */
    interface TicketConversationCallback {
        void onConversationDownloaded(TicketConversation conversation);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalTicketsAPI.deleteTicketComment. */
    interface CommentDeleteCallback {
        void onCommentDeleted();

        void onException(ZDPortalException exception);
    }

    // ---- end of tickets ----
}
