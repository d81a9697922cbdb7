package com.zoho.desk.asap.kb.utils;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zoho.desk.asap.api.response.ASAPLocale;
import com.zoho.desk.asap.kb.adapters.DeskKBLangSpinnerAdapter;
import com.zoho.desk.common.asap.base.R;

import java.util.List;

/**
 * Desk KB Language specific util functions are added in this class.
 */
public class DeskKBLangUtil {

    /**
     * Created on the first getInstance call and then shared for the process.
     */
    private static DeskKBLangUtil instance;

    public static DeskKBLangUtil getInstance(){
        if(instance == null){
            instance = new DeskKBLangUtil();
        }
        return instance;
    }

    /**
     * Setup the language drop down from the list of {@link ASAPLocale} item given.
     * @param context
     * @param langChooser
     * @param supportedLanguages
     */
    public void setupLangSpinner(Context context, Spinner langChooser, List<ASAPLocale> supportedLanguages, AdapterView.OnItemSelectedListener listener) {
        DeskKBLangSpinnerAdapter dropDownAdapter = new DeskKBLangSpinnerAdapter(context, R.layout.layout_label_text_spinner_item, supportedLanguages);
        dropDownAdapter.setDropDownViewResource(R.layout.desk_spinner_dropdown_item);
        langChooser.setAdapter(dropDownAdapter);
        langChooser.setOnItemSelectedListener(listener);
    }

    /**
     * Find out the index of which supported article language item represents the initial article language based on the locale code.
     * @param supportedLocales
     * @param langLocale
     * @return
     */
    public int findIndex(List<ASAPLocale> supportedLocales, String langLocale){
        if(supportedLocales == null){
            return 0;
        }
        // The first match wins, and the comparison ignores case. Each item must have a non-null
        // locale.
        for(int i = 0; i< supportedLocales.size(); i++){
            if(supportedLocales.get(i).getLocale().equalsIgnoreCase(langLocale)){
                return i;
            }
        }
        return 0;
    }
}
