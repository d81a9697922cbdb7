/*
 * Adapts a list of ASAPLocale objects for a spinner, showing each locale's name in both the closed
 * spinner and its drop-down rows. The constructor copies the given entries into a private list.
 * Both view methods let ArrayAdapter build or recycle the row, then replace its text with the
 * locale name from that list.
 */
package com.zoho.desk.asap.kb.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.desk.asap.api.response.ASAPLocale;

import java.util.ArrayList;
import java.util.List;

public class DeskKBLangSpinnerAdapter extends ArrayAdapter<ASAPLocale> {

    /**
     * Private copy read by both view methods; later changes to the list passed in are not seen
     * here.
     */
    private List<ASAPLocale> localesList = new ArrayList<>();

    public DeskKBLangSpinnerAdapter(Context context, int resource, List<ASAPLocale> localeList) {
        super(context, resource, localeList);
        this.localesList.addAll(localeList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of the layout passed as resource to be an AppCompatTextView.
        AppCompatTextView v = (AppCompatTextView) super.getView(position, convertView, parent);
        v.setText(localesList.get(position).getName());
        return v;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down row from the superclass must be a CheckedTextView at its root, or this
        // cast fails.
        CheckedTextView v = (CheckedTextView) super.getDropDownView(position, convertView, parent);
        v.setText(localesList.get(position).getName());
        return v;
    }

}
