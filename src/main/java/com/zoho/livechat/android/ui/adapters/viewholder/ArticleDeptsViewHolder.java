/*
 * Binds one article-department row: the department name, an article-count label, a grey circular
 * icon background and a click handler. The constructor looks up the views and sets their fonts
 * once per holder. `render` runs on each bind and reports clicks to the listener given at
 * construction.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.ui.listener.ArticleDeptsClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

public class ArticleDeptsViewHolder extends RecyclerView.ViewHolder {

    private TextView deptNameView;
    private TextView articlesCountView;
    private ImageView deptIcon;
    private ArticleDeptsClickListener clickListener;

    public ArticleDeptsViewHolder(View itemView, ArticleDeptsClickListener clickListener) {
        super(itemView);
        deptNameView = itemView.findViewById(R.id.siq_dept_name);
        deptNameView.setTypeface(DeviceConfig.getRegularFont());
        articlesCountView = itemView.findViewById(R.id.siq_articles_count);
        articlesCountView.setTypeface(DeviceConfig.getRegularFont());
        deptIcon = itemView.findViewById(R.id.siq_dept_icon);
        this.clickListener = clickListener;
    }

    /**
     * A new oval drawable is built on every bind. The count label uses the "many" string only when
     * the count is above 1, so counts of 0 and 1 both use the "one" string. For example, a count
     * of 1 gives the "one" text and a count of 5 gives the "many" text, each formatted with that
     * number.
     */
    public void render(final SalesIQArticleDepartments articleDepartments) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#f1f2f3"));
        ViewCompat.setBackground(deptIcon, drawable);
        // The department name is HTML-unescaped before it is shown, so escaped entities in the
        // stored name appear as plain characters.
        deptNameView.setText(LiveChatUtil.unescapeHtml(articleDepartments.getDeptName()));
        String count;
        if(articleDepartments.getCount() > 1) {
            count = String.format(articlesCountView.getContext().getString(R.string.articles_counts_many), articleDepartments.getCount());
        } else {
            count = String.format(articlesCountView.getContext().getString(R.string.articles_counts_one), articleDepartments.getCount());
        }
        articlesCountView.setText(count);
        // The click listener is replaced on every bind because holders are recycled. A click
        // therefore reports the department from the most recent `render` call.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onDeptClicked(articleDepartments);
            }
        });
    }
}
