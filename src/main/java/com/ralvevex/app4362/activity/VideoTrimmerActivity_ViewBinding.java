/*
 * Connects VideoTrimmerActivity's mVideoTrimmer field to the view with id videoTrimmer, after the
 * base binding class has set up its own bindings. The one-argument constructor looks up views from
 * the window's decor view. unbind clears the field and then lets the base class clear its own
 * bindings.
 */
package com.ralvevex.app4362.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class VideoTrimmerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoTrimmerActivity target;

    @UiThread
    public VideoTrimmerActivity_ViewBinding(VideoTrimmerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoTrimmerActivity_ViewBinding(VideoTrimmerActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Throws if the view is missing or has the wrong type; the quoted field name appears in
        // that error.
        target.mVideoTrimmer = Utils.findRequiredViewAsType(source, R.id.videoTrimmer, "field 'mVideoTrimmer'", K4LVideoTrimmer.class);
    }

    @Override
    public void unbind() {
        VideoTrimmerActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoTrimmer = null;

        super.unbind();
    }
}
