// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper 2.8.0), which
// the registry does not serve: the members this app calls, written for it. There is no crop
// screen: start() opens the system picker (ACTION_GET_CONTENT, image/*) under
// CROP_IMAGE_ACTIVITY_REQUEST_CODE, and getActivityResult() hands back the picked image's URI
// uncropped.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/** Starts picking an image and reads the result. */
public final class CropImage {

    /** The request code under which the pick result comes back to onActivityResult. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** The result code of a failed pick. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    /** A builder for starting the image pick. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The result carried by the Intent given to onActivityResult: its data URI is the picked
     * image. Null when there is no Intent (e.g. a cancelled pick).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // The Intent's own data URI is read here, where the system picker puts its pick. The
        // library instead reads a result object from an Intent extra, so there an Intent without
        // one gives null, while here an Intent without a URI gives a result holding an error.
        Uri uri = data.getData();
        Exception error = uri == null ? new Exception("No image was returned by the picker") : null;
        return new ActivityResult(uri, error);
    }

    /** Options of one image pick, and its start. */
    public static final class ActivityBuilder {

        private ActivityBuilder() {
        }

        /** Accepted for the app's sake; the system picker draws no crop guidelines. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** Opens the picker; its result goes to {@code activity}'s onActivityResult. */
        public void start(Activity activity) {
            activity.startActivityForResult(pickIntent(), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** Opens the picker; its result goes to {@code fragment}'s onActivityResult. */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(pickIntent(), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private static Intent pickIntent() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            return intent;
        }
    }

    /** The outcome of a pick: the image URI, or the error when none came back. */
    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        private ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
