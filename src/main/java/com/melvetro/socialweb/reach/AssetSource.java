/*
 * Lists the places a new asset can come from, each tied to the string resource that labels it in
 * the source picker.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.R;

public enum AssetSource {
    GALLERY(R.string.gallery_option_text),
    CAMERA_PHOTO(R.string.take_a_photo_text),
    CAMERA_VIDEO(R.string.take_a_video_text),
    ASSET_LIBRARY(R.string.select_from_asset_library);

    private int textResourceId;

    AssetSource(int textResId) {
        this.textResourceId = textResId;
    }

    public int getTextResourceId() {
        return textResourceId;
    }
};
