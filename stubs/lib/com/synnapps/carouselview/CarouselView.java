// Stand-in for CarouselView (com.synnapps:carouselview 0.1.5), which the registry does not serve:
// the members this app calls (setImageListener, pageCount), written for it. The pages are real:
// a ViewPager holds one ImageView per page, filled by the ImageListener when the page is created.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A swipeable row of image pages, one ImageView per page, usable in layouts. */
public class CarouselView extends FrameLayout {

    private final ViewPager pager;
    private ImageListener imageListener;
    private int pageCount;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The library's layout attributes, such as its slide interval or indicator colours, reach
        // only FrameLayout here and have no effect.
        super(context, attrs, defStyleAttr);
        // Only the pager is built, with no page indicator and no automatic sliding, both of which
        // the library's carousel adds.
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the callback that fills each page's ImageView; pages already shown are filled again. */
    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        refresh();
    }

    /** Sets how many pages the carousel shows (negative counts as 0) and rebuilds the pages. */
    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(0, pageCount);
        refresh();
    }

    public int getPageCount() {
        return pageCount;
    }

    private void refresh() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (pager.getCurrentItem() >= pageCount) {
            pager.setCurrentItem(0, false);
        }
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(page);
            if (imageListener != null) {
                imageListener.setImageForPosition(position, page);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is rebuilt after a change of listener or count.
            return POSITION_NONE;
        }
    }
}
