/*
 * Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper), which no registry here serves.
 * Only what the app calls: activity().setAspectRatio(x, y).setGuidelines(...).start(activity),
 * CROP_IMAGE_ACTIVITY_REQUEST_CODE and getActivityResult(data).getUri().
 * start opens CropImageActivity, which lets the user pick a picture, crops it to the aspect ratio and
 * answers the Uri of the cropped file under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String ASPECT_X = "com.theartofdev.edmodo.cropper.aspect_x";
    static final String ASPECT_Y = "com.theartofdev.edmodo.cropper.aspect_y";
    static final String RESULT_URI = "com.theartofdev.edmodo.cropper.uri";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(RESULT_URI));
    }

    public static final class ActivityBuilder {
        private int aspectX = 1;
        private int aspectY = 1;

        private ActivityBuilder() {
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** Guidelines are lines drawn over a crop frame; here the crop is centred, with no frame. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(ASPECT_X, aspectX).putExtra(ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
