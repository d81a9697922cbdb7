/*
 * Builds the Android views for ticket form fields: labels, single-choice pick lists, multi-select
 * spinners, check boxes, text inputs and a description block. Callers reach it through one lazily
 * created shared instance and pass an Activity, which supplies the inflater, resources and theme.
 * Apart from getLabelText, each public builder returns a container tagged under
 * R.id.ticket_field_is_mandatory with a boolean flag. The pick list, multi-select and check box
 * builders also set a localized empty-field error text built from the field label. Read-only
 * fields are still built, but disabled.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskLabelTextSpinner;
import com.zoho.desk.common.ZohoDeskCommonUtil;

import java.util.List;

public class TicketRenderUtil {

    /**
     * Shared instance created by getInstance; the class has no other fields, so the instance
     * carries no state between calls.
     */
    private static TicketRenderUtil instance;

    private TicketRenderUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TicketRenderUtil getInstance() {
        if (instance == null) {
            instance = new TicketRenderUtil();
        }
        return instance;
    }

    /**
     * Builds a 12sp field label. The style is applied after the size, so a text size defined in
     * that style would replace the 12sp. The label colour is set only for editable fields;
     * otherwise the colour from the style stays.
     */
    public TextView getLabelText(Activity context, String name, boolean isEditable, int labelColor) {
        TextView textView = new TextView(context);
        textView.setText(name);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // setTextDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }
        TextViewCompat.setTextAppearance(textView, R.style.MultiSpinnerTextTheme);
        if(isEditable) {
            textView.setTextColor(labelColor);
        }
        return textView;
    }

    public LinearLayout getPickList(Activity activity, List<String> items, boolean isReadOnly, boolean isEditable,String label, int labelColor,boolean selectValueNeededForPickList) {

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflating with a null parent means the root's layout_ attributes are not applied until
        // the caller adds the view to a parent.
        LinearLayout picklistLayout = (LinearLayout) inflater.inflate(R.layout.layout_ticket_field_pick_list, null);
        // getDimension returns pixels as a float; the cast drops the fraction.
        int margin = (int) activity.getResources().getDimension(R.dimen.desk_ticket_field_margin);
        DeskLabelTextSpinner spinner = (DeskLabelTextSpinner) picklistLayout.findViewById(R.id.picklist_spinner);

        if (isEditable) {
            spinner.setLabelColor(labelColor);
        }
        spinner.setPadding(0, margin, 0, margin);
        spinner.setLabelText(label);
        spinner.setItemsArray(items,selectValueNeededForPickList);

        // Only the inner spinner is disabled; the surrounding layout and its error view stay
        // enabled.
        if(isReadOnly) {
            spinner.getSpinner().setEnabled(false);
        }

        TextView errorView = picklistLayout.findViewById(R.id.picklist_error);
        // The field label is passed into the localized message so the error names the field.
        String errorText = DeskCommonUtil.getInstance().getLocalisedString(activity, R.string.DeskPortal_Errormsg_custom_filed_empty,label);
        errorView.setText(errorText);

        // The flag stored under the mandatory key is isEditable, not isReadOnly.
        picklistLayout.setTag(R.id.ticket_field_is_mandatory,isEditable);

        return picklistLayout;
    }

    /**
     * Assembles the multi-select field by hand in a vertical layout, in this order: label,
     * spinner, a 1dp divider line and a hidden error text. The whole block gets the same vertical
     * margin as the other fields.
     */
    public LinearLayout getMultiSelect(Activity context, List<String> items, String selValue, boolean isReadOnly, boolean isEditable, String label, int labelColor) {

        int margin = (int) context.getResources().getDimension(R.dimen.desk_ticket_field_margin);
        int padding = (int) context.getResources().getDimension(R.dimen.desk_ticket_field_padding);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0,margin,0,margin);

        TextView textView = getLabelText(context, label, isEditable, labelColor);
        // Only the left padding is replaced, so the label lines up with the spinner, which gets
        // the same left padding below.
        textView.setPadding(padding,textView.getPaddingTop(),textView.getPaddingRight(),textView.getPaddingBottom());
        layout.addView(textView);

        final DeskMultiSelectSpinner deskMultiSelectSpinner = new DeskMultiSelectSpinner(context, null, label);
        deskMultiSelectSpinner.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setMultiSpinnerAdapter(context, deskMultiSelectSpinner, items);


        deskMultiSelectSpinner.setPadding(padding, margin, 0, margin);

        // Preselection uses exact string equality against a single value. For example, items [A,
        // B, C] with selValue "B" give [false, true, false]. A value that matches no item still
        // sends an all-false array. A null or empty selValue skips setSelected entirely.
        if (!TextUtils.isEmpty(selValue)) {
            boolean[] selArray = new boolean[items.size()];
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(selValue)) {
                    selArray[i] = true;
                } else {
                    selArray[i] = false;
                }
            }
            deskMultiSelectSpinner.setSelected(selArray);
        }
        layout.addView(deskMultiSelectSpinner);

        // Divider one dp tall, coloured with the theme's colorControlNormal. If that attribute
        // cannot be read, getColor falls back to 0, which is fully transparent.
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZohoDeskCommonUtil.dpToPx(context, 1)));
        TypedValue typedValue = new TypedValue();
        TypedArray typedArray = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorControlNormal });
        line.setBackgroundColor(typedArray.getColor(0, 0));
        layout.addView(line);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ZohoDeskCommonUtil.dpToPx(context, 8), 0, 0);

        // The error text starts as GONE and is given the id multiselect_error so it can be looked
        // up inside the returned layout. Its colour comes from the theme's colorError, with a
        // library colour as fallback.
        TextView errorTextView = new TextView(context);
        errorTextView.setLayoutParams(layoutParams);
        errorTextView.setId(R.id.multiselect_error);
        errorTextView.setVisibility(View.GONE);
        String errorText = DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_Errormsg_custom_filed_empty,label);
        errorTextView.setText(errorText);
        errorTextView.setTextColor(DeskCommonUtil.getThemeColor(context,R.attr.colorError,R.color.desk_widget_labelled_spinner_error));
        errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        layout.addView(errorTextView);

        // Disabled after being added, so a read-only field still shows its current selection.
        if(isReadOnly) {
            deskMultiSelectSpinner.setEnabled(false);
        }
        layout.setTag(R.id.ticket_field_is_mandatory,isEditable);
        return layout;
    }

    /**
     * Copies the items into an ArrayAdapter that uses the dropdown item layout, then hands that
     * adapter and a selection listener to the spinner.
     */
    private void setMultiSpinnerAdapter(Activity context, final DeskMultiSelectSpinner deskMultiSelectSpinner, List<String> items) {
        ArrayAdapter<String> multiSpinnerAdapter = new ArrayAdapter<>(context, R.layout.layout_label_text_spinner_dropdown_item);
        multiSpinnerAdapter.addAll(items);
        deskMultiSelectSpinner.setAdapter(multiSpinnerAdapter,false,new DeskMultiSelectSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                //prior data change can be handled here..
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        sb.append((Object) deskMultiSelectSpinner.getAdapter().getItem(i)).append(" ");
                    }
                }
            }
        });
    }

    /**
     * The field label is the check box's own text rather than a separate TextView.
     */
    public LinearLayout getCheckBoxView(Activity context, String label, boolean isSelected, boolean isReadOnly, boolean isEditable, int labelColor) {
        int margin = (int) context.getResources().getDimension(R.dimen.desk_ticket_field_margin);

        LayoutInflater inflater = context.getLayoutInflater();
        LinearLayout checkBoxLayout = (LinearLayout) inflater.inflate(R.layout.layout_ticket_field_check_box, null);
        AppCompatCheckBox checkbox = (AppCompatCheckBox) checkBoxLayout.findViewById(R.id.cbox);
        if (isEditable) {
            checkbox.setTextColor(labelColor);
        }
        TextView errorView = checkBoxLayout.findViewById(R.id.cbox_error);
        String errorText = DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_Errormsg_custom_filed_empty,label);
        errorView.setText(errorText);
        checkbox.setPadding(0, margin, 0, margin);
        checkbox.setText(label);
        // When isSelected is false, the checked state is left as it was inflated.
        if (isSelected) {
            checkbox.setChecked(true);
        }
        if(isReadOnly) {
            checkbox.setEnabled(false);
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            checkbox.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }
        checkBoxLayout.setTag(R.id.ticket_field_is_mandatory,isEditable);
        return checkBoxLayout;
    }

    /**
     * Builds a Material text field with its EditText. isDesc switches to the taller description
     * height and wrap-content sizing. isHintColorChanged both recolours the hint and becomes the
     * flag stored under the mandatory key.
     */
    public TextInputLayout getTextInputLayout(Activity activity, String label, boolean isReadOnly, boolean isHintColorChanged, int maxLength,  int hintColor, int errorTextAppearance,boolean isDesc) {

        int margin = (int) activity.getResources().getDimension(R.dimen.desk_ticket_field_margin);
        int height = (int) activity.getResources().getDimension(isDesc ? R.dimen.desk_ticket_field_desc_height : R.dimen.desk_ticket_field_height);

        TextInputLayout textInputLayout = new TextInputLayout(activity);
        int paddingLeft = ZohoDeskCommonUtil.dpToPx(activity, 5);
        // Normal fields get a fixed height; description fields wrap their content, and the minimum
        // height set below keeps them at least that tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isDesc ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        params.setMargins(0, margin, 0, margin);

        textInputLayout.setFocusable(true);
        textInputLayout.setMinimumHeight(height);
        textInputLayout.setFocusableInTouchMode(true);
        textInputLayout.setHintTextAppearance(R.style.DeskTextInputLayout_Hint);
        textInputLayout.setErrorTextAppearance(errorTextAppearance);

        /* Creating EditText */
        AppCompatEditText editText = new AppCompatEditText(activity);
        // This runs after the default hint appearance is set, so when isHintColorChanged is true
        // the error appearance replaces it.
        if (isHintColorChanged) {
            textInputLayout.setHintTextAppearance(errorTextAppearance);
            editText.setHintTextColor(hintColor);
        }
        editText.setLayoutParams(params);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setPadding(paddingLeft,margin,margin,margin);
        editText.setFocusableInTouchMode(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        // A maxLength of 0 means no length filter is installed, so input is unlimited.
        if(maxLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        editText.setHint(label);
        // Adding the EditText to the TextInputLayout registers it, which is what lets getEditText
        // below return it.
        textInputLayout.addView(editText);

        if(isReadOnly) {
            textInputLayout.setEnabled(false);
        }
        // Unlike the other builders, this tag holds isHintColorChanged rather than an isEditable
        // value.
        textInputLayout.setTag(R.id.ticket_field_is_mandatory, isHintColorChanged);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textInputLayout.getEditText().setTextDirection(View.TEXT_DIRECTION_LOCALE);
            textInputLayout.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }
        return textInputLayout;
    }

    /**
     * Inflates the description block with a null parent and makes the outer layout focusable. For
     * read-only fields every nested view is disabled, because disabling only the outer layout
     * would leave its children enabled.
     */
    public LinearLayout getDescription(Activity activity, String label, boolean isReadOnly, boolean isEditable) {

        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout descLayout = (LinearLayout) inflater.inflate(R.layout.layout_add_edit_ticket_description, null);
        descLayout.setFocusable(true);
        descLayout.setFocusableInTouchMode(true);
        // Disabling is applied to the outer layout and every view inside it.
        if(isReadOnly) {
            setEnabledRecursively(descLayout, false);
        }
        descLayout.setTag(R.id.ticket_field_is_mandatory,isEditable);
        return descLayout;
    }

    /**
     * Depth-first walk that sets the view first, then each child. Each descendant of a ViewGroup
     * ends up with the same enabled state.
     */
    private void setEnabledRecursively(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursively(group.getChildAt(i), enabled);
            }
        }
    }

}
