/*
 * Wires MapActivity's views and click handlers from a source view, after the base binding has set
 * the primary colour from the same context. Each view is looked up by id and cast to its field
 * type. The two clickable views are kept so that unbind can detach their listeners and clear every
 * field.
 */
package com.ralvevex.app4362.activity.maps;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;

public class MapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MapActivity target;

  private View viewSendLocation;

  private View viewBack;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // For an activity, the source is its window's decor view, which contains the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has a different type; the quoted
    // text names the field in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", FrameLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_location_tv, "field 'mSendLocationTv' and method 'onSendLocationClicked'");
    target.mSendLocationTv = Utils.castView(view, R.id.send_location_tv, "field 'mSendLocationTv'", TextView.class);
    viewSendLocation = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send the
    // location twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendLocationClicked();
      }
    });
    target.mMarkerIv = Utils.findRequiredViewAsType(source, R.id.pick_marker_iv, "field 'mMarkerIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackButton' and method 'onBackClicked'");
    target.mBackButton = Utils.castView(view, R.id.back_btn, "field 'mBackButton'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    target.mLocationIconIv = Utils.findRequiredViewAsType(source, R.id.location_icon_iv, "field 'mLocationIconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mAddressTv = null;
    target.mSendLocationTv = null;
    target.mMarkerIv = null;
    target.mBackButton = null;
    target.mLocationIconIv = null;

    viewSendLocation.setOnClickListener(null);
    viewSendLocation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Called last, as @CallSuper on the base binding requires.
    super.unbind();
  }
}
