/*
 * A local attachment that also keeps crop points, copied from a float array into a list of boxed
 * Floats.
 */
package com.ralvevex.app4362.model.file;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ImageCropAttachmentModel extends AttachmentModel {

    private List<Float> mPoints = new ArrayList<>();

    /**
     * The points array must be non-null; values are appended in array order after the parent
     * fields are set.
     */
    public ImageCropAttachmentModel(Uri uri, int type, float[] points) {
        super(uri, type);
        for (float f : points)
            this.mPoints.add(f);
    }

    public List<Float> getPoints() {
        return mPoints;
    }
}
