// Stand-in for the Zoho Desk portal SDK (ASAP common) view com.zoho.desk.asap.common.utils
// .DeskLabelTextSpinner; the SDK can't be had. Written from the tree's TicketRenderUtil, which
// inflates it (layout_ticket_field_pick_list) for a picklist ticket field and calls setLabelColor,
// setLabelText, setItemsArray and getSpinner. A label over a spinner of the field's values.
package com.zoho.desk.asap.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zoho.desk.common.asap.base.R;

import java.util.ArrayList;
import java.util.List;

/** A labelled drop-down of values. */
public class DeskLabelTextSpinner extends LinearLayout {

    private final TextView label;
    private final AppCompatSpinner spinner;

    public DeskLabelTextSpinner(Context context) {
        this(context, null);
    }

    public DeskLabelTextSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        spinner = new AppCompatSpinner(context);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLabelText(String text) {
        label.setText(text);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    /**
     * Offers {@code items}; with {@code selectValueNeeded} they follow a first "select a value"
     * entry, which stays chosen until the user picks a value.
     */
    public void setItemsArray(List<String> items, boolean selectValueNeeded) {
        List<String> entries = new ArrayList<>();
        if (selectValueNeeded) {
            entries.add(getContext().getString(R.string.DeskPortal_Label_select_value));
        }
        entries.addAll(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.layout_label_text_spinner_item, entries);
        adapter.setDropDownViewResource(R.layout.desk_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** The drop-down itself. */
    public Spinner getSpinner() {
        return spinner;
    }
}
