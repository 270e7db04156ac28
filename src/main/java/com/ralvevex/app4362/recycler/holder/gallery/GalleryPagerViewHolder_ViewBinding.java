/*
 * Looks up the zoomable image view and the video view for a gallery pager holder, failing with a
 * named message if the layout lacks either id. unbind nulls both fields so the holder stops
 * referencing them, and a second call throws because target is already cleared.
 */
package com.ralvevex.app4362.recycler.holder.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.ExoVideoView;
import com.ralvevex.app4362.view.TouchImageView;

public class GalleryPagerViewHolder_ViewBinding implements Unbinder {
  private GalleryPagerViewHolder target;

  @UiThread
  public GalleryPagerViewHolder_ViewBinding(GalleryPagerViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.touchImage, "field 'mImage'", TouchImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", ExoVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPagerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mVideoView = null;
  }
}
