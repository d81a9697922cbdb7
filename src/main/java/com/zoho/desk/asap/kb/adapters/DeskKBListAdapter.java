/*
 * Feeds a RecyclerView with a mixed knowledge-base list whose elements may be articles,
 * categories, sub-categories (categories with a parent id), plain String headers or search-history
 * entries, plus a loading footer handled by the load-more base class. getItemViewType picks a row
 * type from each element's runtime class, onCreateNormalItemViewHolder inflates the matching
 * holder, and onBindNormalItemView fills it through one configure method per type. Binding stores
 * ids and titles as view tags, and the click listeners attached once per holder read those tags
 * back and pass them to the two contracts. Titles are tinted with the theme accent color where
 * they contain the current search query.
 */
package com.zoho.desk.asap.kb.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.kb.R;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.utils.KBFragmentContract;
import com.zoho.desk.asap.kb.utils.KBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DeskKBListAdapter extends DeskLoadmoreAdapter {

    /**
     * Row-type codes from getItemViewType; they must stay distinct from each other and from the
     * footer code 102.
     */
    private static final int CATEGORY_TYPE = 0;
    private static final int CATEGORY_SUBTYPE = 1;

    private static final int ARTICLE_TYPE = 2;
    private static final int CATEGORY_TITLE = 3;
    private static final int SEARCH_HISTORY = 6;
    private KBFragmentContract.ListFragmentActivityContract fragmentActivityContract;
    private KBFragmentContract.ListFragmentAdapterContract adapterContract;
    /**
     * Raw list of mixed element types; setCategoryList stores the caller's reference without
     * copying, so clearData empties the caller's list as well.
     */
    private List categoryList = new ArrayList();
    /**
     * Accent color as "#rrggbb", built once in the constructor and used by getDisplayTitle.
     */
    private String hexColor;
    /**
     * Lower-cased search term; null until the three-argument setCategoryList runs, and kept as is
     * by later two-argument calls.
     */
    private String queryText;
    private Context context;
    private HashMap<String, String> colorMap = new HashMap<>();

    /**
     * Case-insensitive pattern built from the raw query; it keeps its previous value when the
     * query is not a valid regular expression.
     */
    Pattern pattern;
    /**
     * Held only for callers through updateParentCategoryId and getParentCategoryId; no binding
     * code reads it.
     */
    private long parentCategoryId = 0l;

    private boolean showLoadingMore = false;

    public DeskKBListAdapter(RecyclerView recyclerView, OnLoadMoreListener loadMoreListener, Context context) {
        super(recyclerView, loadMoreListener);
        this.context = context;
        TypedValue typedValue = new TypedValue();
        context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
        // The accent color comes from the theme, with the light-theme accent resource as fallback.
        final int colorps = DeskCommonUtil.getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor);
        String hex = Integer.toHexString(colorps);
        // Drops the two alpha digits of the ARGB hex, e.g. 0xFF1E88E5 gives "ff1e88e5", then
        // "1e88e5", then "#1e88e5".
        this.hexColor= ("#" + hex.substring(2));
    }

    @Override
    public int getItemViewType(int position) {

        // Footer row shown while more items are loading
        if (position == categoryList.size()) {
            return 102;
        }

        // Checks run in this order; an element of any class not tested below falls back to
        // CATEGORY_TYPE.
        if (categoryList.get(position) instanceof KBArticleEntity) {
            return ARTICLE_TYPE;
        }

        if(categoryList.get(position) instanceof DeskSearchHistoryEntity) {
            return SEARCH_HISTORY;
        }

        if (categoryList.get(position) instanceof KBCategoryEntitiy) {
            // A category with a non-empty parent id is a sub-category: parent "12" gives
            // CATEGORY_SUBTYPE, while a null or "" parent gives CATEGORY_TYPE.
            if (!TextUtils.isEmpty(((KBCategoryEntitiy) categoryList.get(position)).getParentCategoryId())) {
                return CATEGORY_SUBTYPE;
            }
            return CATEGORY_TYPE;
        }

        if (categoryList.get(position) instanceof String) {
            return CATEGORY_TITLE;
        }

        return CATEGORY_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case CATEGORY_TYPE:
                view = layoutInflater.inflate(R.layout.layout_kb_category_holder, parent, false);
                return new CategoryViewHolder(view);
            case CATEGORY_SUBTYPE:
                view = layoutInflater.inflate(R.layout.layout_kb_subcategory_holder, parent, false);
                return new CategorySubViewHolder(view);
            case ARTICLE_TYPE:
                view = layoutInflater.inflate(R.layout.layout_article_holder, parent, false);
                return new SolutionViewHolder(view);
            // Headers reuse the category layout; CategoryHeaderViewHolder then shows only its name
            // section.
            case CATEGORY_TITLE:
                view = layoutInflater.inflate(R.layout.layout_kb_category_holder, parent, false);
                return new CategoryHeaderViewHolder(view);
            case SEARCH_HISTORY:
                view = layoutInflater.inflate(R.layout.layout_search_history_holder, parent, false);
                return new SearchHolder(view);
        }

        return null;

    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's own type, which was created for the type getItemViewType
        // gave, so each cast matches its holder class.
        switch (holder.getItemViewType()) {
            case CATEGORY_TYPE:
                configureCategoryHolder(((CategoryViewHolder) holder), position);
                break;

            case CATEGORY_SUBTYPE:
                configureSubCategoryHolder(((CategorySubViewHolder) holder), position);
                break;

            case ARTICLE_TYPE:
                configureSolutionHolder(((SolutionViewHolder) holder), position);
                break;

            case CATEGORY_TITLE:
                configureCategoryTitle((CategoryHeaderViewHolder) holder, position);
                break;
            case SEARCH_HISTORY:
                bindSearchHistory((SearchHolder) holder, position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer while the base class reports loading; that slot is the
        // position == size case in getItemViewType.
        return categoryList.size() + (isLoading() ? 1 : 0);
    }

    private void configureCategoryHolder(CommonHolder holder, int position) {
        KBCategoryEntitiy category = (KBCategoryEntitiy) categoryList.get(position);
        String categoryName = KBUtil.getInstance().getCategNameToShow(category);
        String categoryId = category.getId();
        String parentCategoryId = category.getParentCategoryId();
        holder.title.setText(getDisplayTitle(categoryName));
        // Passes the name, logo URL, id and the base class's currentToken to DeskCommonUtil to
        // fill the logo image and circle text views.
        DeskCommonUtil.showLogoText(context, categoryName, holder.logoImageView, holder.deskCircleIconView, category.getLogoUrl(), categoryId, currentToken);
        // Setting GONE when the description is empty keeps a recycled row from showing an earlier
        // category's description.
        if (!TextUtils.isEmpty(category.getDescription())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(category.getDescription());
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // Tags carry the bound values to the click listener, which is created once per holder
        // while the holder is rebound to other positions.
        holder.itemView.setTag(R.id.kb_parent_category_id, parentCategoryId);
        holder.itemView.setTag(R.id.kb_category_id, categoryId);
        holder.itemView.setTag(R.id.kb_category_title, categoryName);
        holder.itemView.setTag(R.id.kb_articles_count,category.getArticlesCount());
        holder.itemView.setTag(R.id.kb_sections_count,category.getSectionsCount());
    }

    private void configureSubCategoryHolder(CategorySubViewHolder holder, int position) {
        KBCategoryEntitiy category = (KBCategoryEntitiy) categoryList.get(position);
        String categoryName = KBUtil.getInstance().getCategNameToShow(category);
        String categoryId = category.getId();
        String parentCategoryId = category.getParentCategoryId();
        TypedValue typedValue = new TypedValue();
        holder.title.setText(getDisplayTitle(categoryName));
        // Hidden first and shown only for a positive article count, so a recycled row never keeps
        // a stale count.
        holder.deskCategorySection.setVisibility(View.GONE);
        if(Long.valueOf(category.getArticlesCount()) > 0) {
            holder.deskCategorySection.setText(context.getString(R.string.DeskPortal_Helpcenter_article_count_multiple, category.getArticlesCount()));
            holder.deskCategorySection.setVisibility(View.VISIBLE);
        }
        holder.itemView.setTag(R.id.kb_category_id, categoryId);
        holder.itemView.setTag(R.id.kb_parent_category_id, parentCategoryId);
        holder.itemView.setTag(R.id.kb_category_title, categoryName);
        holder.itemView.setTag(R.id.kb_articles_count,category.getArticlesCount());
        holder.itemView.setTag(R.id.kb_sections_count,category.getSectionsCount());
    }

    private void configureSolutionHolder(SolutionViewHolder holder, int position) {
        KBArticleEntity article = (KBArticleEntity) categoryList.get(position);
        // Uses the same query highlighting as category titles; the tags hold the plain, untinted
        // title.
        holder.title.setText(getDisplayTitle(article.getTitle()));
        holder.itemView.setTag(R.id.kb_article_id, article.getId());
        holder.itemView.setTag(R.id.kb_article_title, article.getTitle());

    }

    private void configureCategoryTitle(CategoryHeaderViewHolder holder, int position) {
        String categoryName = (String) categoryList.get(position);
        // The localized sections subheading is hidden only when it is the first row; at any other
        // position it is shown like any other header.
        if (categoryName.equals(DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_Helpcenter_sections_subheading)) && position == 0) {
            getItemCount();
            holder.name.setVisibility(View.GONE);

        } else {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(categoryName);
        }
    }

    private void bindSearchHistory(SearchHolder searchHistoryViewHolder, int position) {
        String searchText = ((DeskSearchHistoryEntity) categoryList.get(position)).getValue();
        searchHistoryViewHolder.searchResultText.setText(searchText);
        searchHistoryViewHolder.suggestionIcon.setImageResource(R.drawable.ic_action_search);
        // The tag holds the search text that SearchHolder's click listener sends to the adapter
        // contract.
        searchHistoryViewHolder.itemView.setTag(searchText);

    }

    private int getLoadingMoreItemPosition() {
        return showLoadingMore ? getItemCount() - 1 : -1;
    }

    public void updateParentCategoryId(long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public long getParentCategoryId(){
        return parentCategoryId;
    }

    /**
     * Replaces the list and color map but leaves queryText and pattern from any earlier search in
     * place, so highlighting continues.
     */
    public void setCategoryList(List categoryList, HashMap colorMap) {
        int current_count = this.categoryList != null ? this.categoryList.size() : 0;
        this.colorMap = colorMap;
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void setCategoryList(List categoryList, HashMap colorMap, String queryText) {
        this.categoryList = categoryList;
        this.colorMap = colorMap;
        // Lowercasing here matches the lowercasing of titles in getDisplayTitle, so matching
        // ignores case; a null query throws here.
        this.queryText = queryText.toLowerCase();
        notifyDataSetChanged();
        try {
            // Compiled after notifyDataSetChanged from the original-case query; a syntax error is
            // swallowed and the previous pattern stays.
            pattern = Pattern.compile(queryText, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException ex) {
        }
    }

    /**
     * Colors the first match of queryText in the title, e.g. title "Reset Password" and query
     * "pass": lowercase "reset password", match at 6, span 6 to 10 tints "Pass"; with no query or
     * no match the title is returned unstyled.
     */
    private SpannableString getDisplayTitle(String title) {
        SpannableString ss = new SpannableString(title);
        String articleTitle = title.toLowerCase();
        if(TextUtils.isEmpty(this.queryText) || articleTitle.indexOf(queryText, 0) == -1) {
            return ss;
        }
        // Only the first occurrence is colored, even when the query appears several times.
        int startPos = articleTitle.indexOf(queryText);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), startPos, startPos + queryText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Clears the shared list in place, then refreshes; the footer may still show if the base class
     * is loading.
     */
    public void clearData() {
        if (categoryList != null) {
            categoryList.clear();
            notifyDataSetChanged();
        }
    }

    public void setFragmentActivityContract(KBFragmentContract.ListFragmentActivityContract fragmentActivityContract) {
        this.fragmentActivityContract = fragmentActivityContract;
    }

    public void setFragmentAdapterContract(KBFragmentContract.ListFragmentAdapterContract adapterContract) {
        this.adapterContract = adapterContract;
    }

    /**
     * Installed once per holder; on click it reads the tags written by the last bind and notifies
     * the adapter contract, if set, before the activity contract. Nothing happens while the
     * activity contract is null, even when the adapter contract is set.
     */
    private void setCategoryClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (fragmentActivityContract != null) {
                    String parentCategoryId = (String) view.getTag(R.id.kb_parent_category_id);
                    String categoryId = (String) view.getTag(R.id.kb_category_id);
                    String categoryTitle = (String) view.getTag(R.id.kb_category_title);
                    String articleCount = (String) view.getTag(R.id.kb_articles_count);
                    String sectionCount = (String) view.getTag(R.id.kb_sections_count);
                    if(adapterContract != null) {
                        adapterContract.onCategoryItemClicked(categoryId, categoryTitle);
                    }
                    fragmentActivityContract.onKBCategoryItemClicked(categoryTitle, categoryId, parentCategoryId,articleCount,sectionCount);
                }
            }
        });
    }

    /**
     * Same pattern as the category listener: it reads article id and title from tags, calls the
     * adapter contract first, and does nothing without an activity contract.
     */
    private void setArticleClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (fragmentActivityContract != null) {
                    String articleId = (String) view.getTag(R.id.kb_article_id);
                    String articleTitle = (String) view.getTag(R.id.kb_article_title);
                    if(adapterContract != null) {
                        adapterContract.onArticleItemClicked(articleId, articleTitle);
                    }
                    fragmentActivityContract.onArticleItemClicked(articleTitle, articleId);
                }
            }
        });
    }

    /**
     * Row for a past search; the whole row is clickable and reports the text stored in its tag.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {

        public TextView searchResultText, title;
        public ImageView suggestionIcon;

        public SearchHolder(View itemView) {
            super(itemView);
            searchResultText = (TextView) itemView.findViewById(R.id.deskhelpsearch);
            title = (TextView) itemView.findViewById(R.id.deskCategoryTitle);
            suggestionIcon = (ImageView) itemView.findViewById(R.id.deskSuggestionType);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(adapterContract != null) {
                        // Sends the tag set by bindSearchHistory; with no adapter contract the
                        // click is ignored.
                        adapterContract.onSearchHistoryItemClicked((String)view.getTag());
                    }
                }
            });
        }

    }

    /**
     * Top-level category row: shows the title section, hides the name section and registers the
     * category click listener.
     */
    public class CategoryViewHolder extends CommonHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
            setCategoryClickListener(itemView);
        }

        @Override
        public void setDataForView(int pos) {

        }
    }

    /**
     * Sub-category row; like a category row, but it also holds the text view that shows the
     * article count.
     */
    public  class CategorySubViewHolder extends CommonHolder {

        public TextView deskCategorySection;

        public CategorySubViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
            deskCategorySection = (TextView) itemView.findViewById(R.id.deskCategorySection);
            setCategoryClickListener(itemView);
        }

        @Override
        public void setDataForView(int pos) {

        }
    }

    /**
     * Article row; only its title field is bound, and clicks go through setArticleClickListener.
     */
    class SolutionViewHolder extends CommonHolder {

        public SolutionViewHolder(View itemView) {
            super(itemView);
            setArticleClickListener(itemView);
        }

        @Override
        public void setDataForView(int pos) {

        }
    }

    /**
     * Header row, shown with only the name section visible; it has no click listener, so headers
     * do not react to taps.
     */
    static class CategoryHeaderViewHolder extends CommonHolder {

        public CategoryHeaderViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.GONE);
            itemView.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.VISIBLE);
        }

        @Override
        public void setDataForView(int pos) {

        }
    }

    /**
     * Looks up the shared view ids once per holder; ids absent from the inflated layout leave
     * their fields null, so binders touch only the fields their layout has.
     */
    static abstract class CommonHolder extends RecyclerView.ViewHolder {

        public TextView title, name, description;
        public TextView deskCircleIconView;
        public ImageView logoImageView;

        public CommonHolder(View itemView) {
            super(itemView);
            deskCircleIconView = (TextView) itemView.findViewById(R.id.deskCategoryLogo);
            logoImageView = (ImageView) itemView.findViewById(R.id.deskCategoryLogoImage);
            title = (TextView) itemView.findViewById(R.id.deskCategoryTitle);
            name = (TextView) itemView.findViewById(R.id.deskCategoryName);
            description = (TextView) itemView.findViewById(R.id.deskCategoryDescription);
        }

        /**
         * Each subclass implements this as empty; binding is done by the adapter's configure
         * methods instead.
         */
        public abstract void setDataForView(int pos);
    }

    /**
     * Holder whose row root is itself the ProgressBar; the cast requires that layout.
     */
    static class LoadingMoreHolder extends RecyclerView.ViewHolder {

        ProgressBar progress;

        LoadingMoreHolder(View itemView) {
            super(itemView);
            progress = (ProgressBar) itemView;
        }
    }


}
