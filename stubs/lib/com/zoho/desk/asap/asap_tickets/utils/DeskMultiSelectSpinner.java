// Stand-in for the Zoho Desk portal SDK (ASAP tickets) class
// com.zoho.desk.asap.asap_tickets.utils.DeskMultiSelectSpinner; the SDK can't be had. Written from
// the tree's TicketRenderUtil, which shows a multiselect ticket field with it: the constructor with
// the field's label, setAdapter (the values, whether all start selected, the listener), getAdapter,
// setSelected(boolean[]) and MultiSpinnerListener. A plain view: it shows the selected values (the
// label when none is selected) and, when tapped, a dialog of check boxes.
package com.zoho.desk.asap.asap_tickets.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A field that takes several of a list of values. */
public class DeskMultiSelectSpinner extends AppCompatTextView {

    /** Told of the selection each time the dialog closes. */
    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private final String label;
    private ArrayAdapter<String> adapter;
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public DeskMultiSelectSpinner(Context context, AttributeSet attrs, String label) {
        super(context, attrs);
        this.label = label;
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices();
            }
        });
        showSelection();
    }

    /** Offers the values of {@code adapter}; every one starts selected when {@code allSelected}. */
    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        this.selected = new boolean[adapter.getCount()];
        Arrays.fill(selected, allSelected);
        showSelection();
    }

    /** The values offered. */
    public ArrayAdapter<String> getAdapter() {
        return adapter;
    }

    /** Selects the values whose entries in {@code selected} are true (one entry per value). */
    public void setSelected(boolean[] selected) {
        this.selected = Arrays.copyOf(selected, adapter != null ? adapter.getCount() : selected.length);
        showSelection();
    }

    /** Which values are selected, one entry per value. */
    public boolean[] getSelected() {
        return selected.clone();
    }

    private void showChoices() {
        if (!isEnabled() || adapter == null || adapter.getCount() == 0) {
            return;
        }
        String[] items = new String[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        final boolean[] choice = selected.clone();
        new AlertDialog.Builder(getContext())
                .setTitle(label)
                .setMultiChoiceItems(items, choice, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        choice[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = choice;
                        showSelection();
                        if (listener != null) {
                            listener.onItemsSelected(selected.clone());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showSelection() {
        List<String> values = new ArrayList<>();
        for (int i = 0; adapter != null && i < selected.length && i < adapter.getCount(); i++) {
            if (selected[i]) {
                values.add(adapter.getItem(i));
            }
        }
        if (values.isEmpty()) {
            setText(null);
            setHint(label);
        } else {
            setText(TextUtils.join(", ", values));
        }
    }
}
