// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper 2.8.0), which
// the registry does not serve: only the Guidelines choice the app passes to CropImage, written for it.
package com.theartofdev.edmodo.cropper;

/** Holder of the crop-guideline choice; the stand-in has no crop view. */
public final class CropImageView {

    private CropImageView() {
    }

    /** When crop guidelines are drawn. The stand-in's picker draws none. */
    public enum Guidelines {
        /**
         * The library also defines OFF and ON_TOUCH.
         */
        ON
    }
}
