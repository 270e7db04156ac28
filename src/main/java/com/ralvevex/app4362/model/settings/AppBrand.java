/*
 * Gson-filled brand record holding a display name and two file names, an image and a watermark;
 * the local-path methods hand each file name plus a Context to ExternalFilePathUtils and return
 * its string.
 */
package com.ralvevex.app4362.model.settings;

import android.content.Context;

import com.ralvevex.app4362.util.ExternalFilePathUtils;
import com.google.gson.annotations.SerializedName;

public class AppBrand {

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("name")
    private String mName;

    @SerializedName("imageWatermarkName")
    private String mWatermark;

    public String imageName() {
        return mImageName;
    }

    /**
     * Passes imageName() as given, so a missing image key sends null to the helper.
     */
    public String localImagePath(Context context) {
        return ExternalFilePathUtils.getFileUri(context, imageName());
    }

    public String watermark() {
        return mWatermark;
    }

    /**
     * Same lookup as localImagePath but for the watermark name; the two share no state.
     */
    public String localWatermark(Context context) {
        return ExternalFilePathUtils.getFileUri(context, watermark());
    }

    @Override
    public String toString() {
        return AppBrand.class.getSimpleName() + ", name<" + mName + ">, "
                + "imageName<" + mImageName + ">, watermark<" + mWatermark + ">";
    }
}
