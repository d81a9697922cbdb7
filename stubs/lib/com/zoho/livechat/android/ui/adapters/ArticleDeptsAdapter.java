// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.ui.adapters
// .ArticleDeptsAdapter; the SDK can't be had. The members the tree's ArticleDepartmentsFragment
// calls: the constructor (departments and click listener), updateDepartments and getItemCount.
// Its rows are the tree's ArticleDeptsViewHolder over layout siq_item_article_department.
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.ui.adapters.viewholder.ArticleDeptsViewHolder;
import com.zoho.livechat.android.ui.listener.ArticleDeptsClickListener;

import java.util.ArrayList;

/** The list of article departments; a null list shows no rows. */
public class ArticleDeptsAdapter extends RecyclerView.Adapter<ArticleDeptsViewHolder> {

    private ArrayList<SalesIQArticleDepartments> departments;
    private final ArticleDeptsClickListener clickListener;

    public ArticleDeptsAdapter(ArrayList<SalesIQArticleDepartments> departments, ArticleDeptsClickListener clickListener) {
        this.departments = departments;
        this.clickListener = clickListener;
    }

    /** Shows {@code departments} instead of the current rows. */
    public void updateDepartments(ArrayList<SalesIQArticleDepartments> departments) {
        this.departments = departments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ArticleDeptsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_article_department, parent, false);
        return new ArticleDeptsViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleDeptsViewHolder holder, int position) {
        holder.render(departments.get(position));
    }

    @Override
    public int getItemCount() {
        return departments == null ? 0 : departments.size();
    }
}
