/*
 * Sizes a feed item's media container to the screen width and the first media's aspect ratio,
 * falling back to a fixed 400dp height when the model has no size or a zero dimension.
 */
package com.ralvevex.app4362.view.feed;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.model.file.MediaSize;
import com.ralvevex.app4362.util.MeasureUtils;

class FeedMediaAdjustHelper {

    private static final int DEFAULT_MEDIA_CONTAINER_HEIGHT_DP = 400;

    static void adjustMediaContainerHeight(View mediaContainerView, FeedModel feedModel) {
        Resources resources = mediaContainerView.getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int defaultHeight = MeasureUtils.dp2px(resources, DEFAULT_MEDIA_CONTAINER_HEIGHT_DP);

        int actualHeight = defaultHeight;
        MediaSize mediaSize = feedModel.firstMediaSize();
        if (null != mediaSize) {
            int mediaWidth = mediaSize.width();
            int mediaHeight = mediaSize.height();

            // A zero width or height would make the ratio below divide by zero, so such sizes keep
            // the default height.
            boolean validValues =
                mediaWidth != 0
                && mediaHeight != 0;

            if (validValues) {
                boolean heightMoreWidth = mediaHeight > mediaWidth;
                // Both branches compute screenWidth × height / width. Example with a 1080px
                // screen: a 1000×1500 portrait media gives 1620, and a 1920×1080 landscape media
                // gives 607 after truncation.
                actualHeight = heightMoreWidth
                        ? (int)(screenWidth * ((float) mediaHeight / mediaWidth))
                        : (int)(screenWidth / ((float) mediaWidth / mediaHeight));
            }
        }

        // The container must sit in a LinearLayout, or the cast fails. Its width is set to fill
        // the parent, while the height was computed from the full screen width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mediaContainerView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = actualHeight;
        mediaContainerView.setLayoutParams(layoutParams);
    }

}
