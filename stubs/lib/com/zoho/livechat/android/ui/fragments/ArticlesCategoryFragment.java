// Stand-in for the Zoho SalesIQ (Mobilisten) SDK screen com.zoho.livechat.android.ui.fragments
// .ArticlesCategoryFragment; the SDK can't be had and its screens are not rebuilt. The tree's
// ArticleDepartmentsFragment opens it with arguments "dept_id" and "title". It lists the
// department's article categories from the local store; a tap opens that category's articles
// (ArticlesFragment) in its place, on the back stack.
package com.zoho.livechat.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Map;

/** The article categories of one department. */
public class ArticlesCategoryFragment extends BaseFragment {

    private LinearLayout categoriesView;

    public ArticlesCategoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView view = new ScrollView(inflater.getContext());
        categoriesView = new LinearLayout(inflater.getContext());
        categoriesView.setOrientation(LinearLayout.VERTICAL);
        view.addView(categoriesView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        final String deptId = arguments.getString("dept_id");
        categoriesView.removeAllViews();
        int padding = DeviceConfig.dpToPx(12);
        for (final Map.Entry<String, String> category : CursorUtility.INSTANCE.getArticleCategories(deptId).entrySet()) {
            TextView row = new TextView(categoriesView.getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setTypeface(DeviceConfig.getRegularFont());
            row.setText(LiveChatUtil.unescapeHtml(category.getValue()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dept_id", deptId);
                    bundle.putString("category_id", category.getKey());
                    bundle.putString("title", category.getValue());
                    ArticlesFragment articlesFragment = new ArticlesFragment();
                    articlesFragment.setArguments(bundle);
                    getParentFragmentManager().beginTransaction()
                            .replace(getId(), articlesFragment, ArticlesFragment.class.getName())
                            .addToBackStack(ArticlesFragment.class.getName())
                            .commit();
                }
            });
            categoriesView.addView(row);
        }
        if (getActivity() instanceof AppCompatActivity && arguments.getString("title") != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(arguments.getString("title"));
            }
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
