package com.zoho.desk.asap.kb.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPLocale;
import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;

import java.util.List;
import java.util.Locale;

/**
 * KB UI Specific util function are added in this class.
 */
public class KBUtil {

    /**
     * Stays false until init() is called. checkInit() reports and logs based on it.
     */
    private boolean isInit = false;

    private boolean isLogoutRegistered = false;

    private static KBUtil instance;

    public static KBUtil getInstance(){
        if(instance == null){
            instance = new KBUtil();
        }
        return instance;
    }

    /**
     * Change the init status to true.
     */
    public void init(){
        this.isInit = true;
    }

    /**
     * Check whether the SDK initialization is done or not. If not log an error
     * @return
     */
    public boolean checkInit(){
        if(!isInit) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal KB SDK is not yet initDesk.");
        }
        return isInit;
    }

    /**
     * This common method is used to register KB specific functions for the logout to local data clear
     */
    public void registerForLogout(){

        if(!isLogoutRegistered && ZohoDeskAPIImpl.getInstance() != null) {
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
     * This method is used clear the KB related data from the local database
     * @param context
     */
    public void clearSDKData(Context context){
        DeskKBDatabase appDeskKBDatabase = DeskKBDatabase.getInMemoryDatabaseDeskKBDatabase(context);
        appDeskKBDatabase.deskKBDAO().deleteKBCategories();
        appDeskKBDatabase.deskKBArticleDAO().deleteKBArticles();
        appDeskKBDatabase.deskArticleAttachmentsDAO().deleteArticleAttachments();
    }

    /**
     * Return the portal language selected from the UI screen other wise return the primary portal language
     * @param context
     * @return
     */
    public String getLocaleToSend(Context context){
        String language = "";
        String localeCode;
        // A language chosen in the UI is used as is. Otherwise the device locale is used, e.g.
        // language "en" plus country "US" gives "en-US".
        if(!TextUtils.isEmpty(DeskCommonUtil.getInstance().getLanguage())) {
            language = DeskCommonUtil.getInstance().getLanguage();
            localeCode = language;
        } else {
            language = Locale.getDefault().getLanguage();
            localeCode = language + "-" + Locale.getDefault().getCountry();
        }
        ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context);
        List<ASAPLocale> locales = prefUtil.getLocales();
        if(locales !=null) {
            // Each supported locale is checked in list order. A bare-language match on an item is
            // tested before the language-country match on the same item. With no match, or no
            // stored locales, the portal's primary locale is returned.
            for(ASAPLocale locale : locales){
                if(locale.getLocale().equals(language)){
                    return language;
                }else   if(locale.getLocale().equals(localeCode)){
                    return localeCode;
                }
            }
            return prefUtil.getPrimaryLocale();
        }else return prefUtil.getPrimaryLocale();
    }

    /**
     * Prefers the translated name and falls back to the base name when the translation is null or
     * empty.
     */
    public String getCategNameToShow(KBCategoryEntitiy categoryEntitiy){
        return TextUtils.isEmpty(categoryEntitiy.getTranslatedName())? categoryEntitiy.getName() : categoryEntitiy.getTranslatedName();
    }


}
