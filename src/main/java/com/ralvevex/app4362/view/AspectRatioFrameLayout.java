package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shrinks one of its measured sides so that width / height equals the aspect ratio (a video's),
 * staying inside the space it is given. A ratio of 0 leaves measuring as usual.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    private float mAspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        if (mAspectRatio != aspectRatio) {
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mAspectRatio <= 0 || width == 0 || height == 0) return;
        if ((float) width / height > mAspectRatio) {
            width = (int) (height * mAspectRatio);
        } else {
            height = (int) (width / mAspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
