// Stand-in for CarouselView (com.synnapps:carouselview 0.1.5), which the registry does not serve:
// the page callback the app implements (ProductDetailsActivity, HomeViewAdapter), written for it.
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the image view of one carousel page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
