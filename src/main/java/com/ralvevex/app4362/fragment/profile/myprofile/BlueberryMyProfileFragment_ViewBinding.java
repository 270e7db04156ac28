/*
 * Binds the six header views of BlueberryMyProfileFragment and attaches click listeners that call
 * the fragment's logout and edit handlers. The clicked views are kept in fields so unbind can
 * detach their listeners before the base binding clears the inherited views.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlueberryMyProfileFragment_ViewBinding extends BaseMyProfileFragment_ViewBinding {
  private BlueberryMyProfileFragment target;

  /**
   * Held only so unbind can remove the logout button's listener.
   */
  private View view2131296841;

  /**
   * Held only so unbind can remove the edit button's listener.
   */
  private View view2131296620;

  @UiThread
  public BlueberryMyProfileFragment_ViewBinding(final BlueberryMyProfileFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mPhotoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'mPhotoContainer'", FrameLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", CircleImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundView'", ImageView.class);
    target.mUserLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'mUserLocation'", TextView.class);
    target.mUserDataLayout = Utils.findRequiredViewAsType(source, R.id.user_data_layout, "field 'mUserDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.logout_profile_button, "method 'onLogoutClicked'");
    view2131296841 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a double tap runs onLogoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_button, "method 'onEditProfileClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BlueberryMyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before it touches any listener.
    this.target = null;

    target.mPhotoContainer = null;
    target.mPhotoView = null;
    target.mUserNameView = null;
    target.mBackgroundView = null;
    target.mUserLocation = null;
    target.mUserDataLayout = null;

    // Detaching the listeners drops their references to the fragment.
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;

    // Parent bindings then clear the pager, the tab list and the base views.
    super.unbind();
  }
}
