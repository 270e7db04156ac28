/*
 * Binds the four Blueberry views of BlueberryUserProfileFragment: background image, user data
 * layout, round photo and name. The constructor first lets the base binding attach the
 * send-message button and default title, then resolves these views by id and type. unbind clears
 * the fields and then calls the base unbind, which removes the click listener.
 */
package com.ralvevex.app4362.fragment.profile.userprofile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlueberryUserProfileFragment_ViewBinding extends BaseUserProfileFragment_ViewBinding {
  private BlueberryUserProfileFragment target;

  @UiThread
  public BlueberryUserProfileFragment_ViewBinding(BlueberryUserProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundView'", ImageView.class);
    target.mUserDataLayout = Utils.findRequiredViewAsType(source, R.id.user_data_layout, "field 'mUserDataLayout'", LinearLayout.class);
    // The photo must be a CircleImageView in the layout, since the lookup checks its type.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", CircleImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    BlueberryUserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundView = null;
    target.mUserDataLayout = null;
    target.mPhotoView = null;
    target.mUserNameView = null;

    super.unbind();
  }
}
