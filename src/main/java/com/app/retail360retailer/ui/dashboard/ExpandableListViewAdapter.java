/*
 * Feeds an ExpandableListView with channel groups and their child channels. Each group is a
 * ChildDtl from the given list, and its children come from that group's own getChilditem list.
 * Group rows show the name, the retailer code and the number of child channels; child rows show
 * the code and name. A clickmore view on each row opens OtherDashboardActivity with the row's id
 * as the "headerTitle" extra. Rows are recycled through convertView, so every text and listener is
 * set again on each bind.
 */
package com.app.retail360retailer.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.retail360retailer.R;
import com.app.retail360retailer.api.data.distributionchannel.ChildDtl;
import com.app.retail360retailer.api.data.distributionchannel.Childitem;

import java.util.HashMap;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ChildDtl> listDataGroup;
    private HashMap<String, List<Childitem>> listDataChild;


    public ExpandableListViewAdapter(Context context, List<ChildDtl> listDataGroup,
                                     HashMap<String, List<Childitem>> listDataChild) {
        this.context = context;
        this.listDataGroup = listDataGroup;
        this.listDataChild = listDataChild;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Reads straight from the group's own child list, at the same index the list view asks
        // for.
        return this.listDataGroup.get(groupPosition).getChilditem().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside the group, so ids repeat across groups. With
        // hasStableIds false, the list does not rely on them.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final Childitem childText = (Childitem) getChild(groupPosition, childPosition);

        // The view is inflated only when there is no recycled row. A reused row still holds the
        // previous item's text and listener, which are replaced below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_row_child, null);
        }
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.textViewChild);
        TextView clickmore = (TextView) convertView
                .findViewById(R.id.clickmore);
        // A new listener is set on every bind and captures this row's childText, so a recycled row
        // never opens the previous item's dashboard.
        clickmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
// Adding "" makes the extra a String. For example, id 42 is sent as "42", and a null id as "null".
context.startActivity(new Intent(context, OtherDashboardActivity.class).putExtra("headerTitle",""+childText.getAuId()));
            }
        });

        // For example, code R1 and name Shop A show as two lines: "Retailer Code: R1" and "Shop
        // A".
        txtListChild.setText("Retailer Code: "+childText.getAuCode()+"\n"+childText.getAuName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so the group simply cannot be expanded.
        return listDataGroup.get(groupPosition).getChilditem() != null ?
                listDataGroup.get(groupPosition).getChilditem().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataGroup.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // As with children, the id is just the position.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final ChildDtl headerTitle = (ChildDtl) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_row_group, null);
        }
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.textViewGroup);
        TextView txtListChilds = (TextView) convertView
                .findViewById(R.id.member);

        TextView retailers = (TextView) convertView
                .findViewById(R.id.retailers);
        TextView clickmore = (TextView) convertView
                .findViewById(R.id.clickmore);


        // Bold is set again on every bind, because recycled group rows reuse this view.
        txtListChild.setTypeface(null, Typeface.BOLD);
        txtListChild.setText(headerTitle.getAuName());
        retailers.setText("Retailer Code: "+headerTitle.getAuCode());

        clickmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the same activity as the child rows, but with this group's id.
                context.startActivity(new Intent(context, OtherDashboardActivity.class).putExtra("headerTitle", "" + headerTitle.getAuId()));
            }
        });

        // Like getChildrenCount, this treats a null child list as zero children, so a group with
        // null children hides the count here.
        if (headerTitle.getChilditem() != null && headerTitle.getChilditem().size() > 0) {
            txtListChilds.setVisibility(View.VISIBLE);
            txtListChilds.setText("Child Channel: "+headerTitle.getChilditem().size());
        } else {
            // INVISIBLE keeps the space of the count, so rows without children keep the same
            // layout as rows with children.
            txtListChilds.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are plain positions, which move when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows take clicks and selection.
        return true;
    }
}
