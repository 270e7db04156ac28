/*
 * Binds a BlueberryEditProfileFragment to its layout. The constructor first lets the base binding
 * fill the shared edit-profile fields. It then finds each Blueberry view by id in the source view,
 * casts it and stores it on the fragment, and adds debounced listeners that send cover-cancel and
 * capture-cover taps to the fragment. unbind undoes this in reverse: it clears the fragment's
 * fields and the two listeners, then calls the base unbind. Build on the UI thread; a second
 * unbind on the same binding throws.
 */
package com.ralvevex.app4362.fragment.account.editprofile;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;

public class BlueberryEditProfileFragment_ViewBinding extends BaseEditProfileFragment_ViewBinding {
  /**
   * The bound fragment; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private BlueberryEditProfileFragment target;

  /**
   * Holds the cover_cancel view so unbind can remove its click listener after the fragment field
   * is cleared.
   */
  private View view2131296514;

  /**
   * Holds the capture_cover view for the same reason as view2131296514.
   */
  private View view2131296396;

  @UiThread
  public BlueberryEditProfileFragment_ViewBinding(final BlueberryEditProfileFragment target,
      View source) {
    // The base binding runs first, so the shared fields exist before this subclass adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted text only names the field in that error.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mPhotoHolder = Utils.findRequiredViewAsType(source, R.id.photo_holder, "field 'mPhotoHolder'", FrameLayout.class);
    target.mPhotoButton = Utils.findRequiredViewAsType(source, R.id.photo_button, "field 'mPhotoButton'", ImageView.class);
    target.mCoverPhotoView = Utils.findRequiredViewAsType(source, R.id.cover_photo, "field 'mCoverPhotoView'", ImageView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. The stored field and the listener therefore share one instance.
    view = Utils.findRequiredView(source, R.id.cover_cancel, "field 'mCoverCancel' and method 'onCoverCancelClicked'");
    target.mCoverCancel = Utils.castView(view, R.id.cover_cancel, "field 'mCoverCancel'", ImageView.class);
    view2131296514 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onCoverCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_cover, "field 'mCaptureCover' and method 'onCaptureCoverClicked'");
    target.mCaptureCover = Utils.castView(view, R.id.capture_cover, "field 'mCaptureCover'", ImageView.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureCoverClicked();
      }
    });
    target.mFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'mFirstNameLayout'", TextInputLayout.class);
    target.mLastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'mLastNameLayout'", TextInputLayout.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", TextInputLayout.class);
    target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.month_spinner, "field 'mMonthSpinner'", AppCompatSpinner.class);
    target.mDaySpinner = Utils.findRequiredViewAsType(source, R.id.day_spinner, "field 'mDaySpinner'", AppCompatSpinner.class);
    target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.year_spinner, "field 'mYearSpinner'", AppCompatSpinner.class);
    target.mChangePasswordCheck = Utils.findRequiredViewAsType(source, R.id.change_password_check, "field 'mChangePasswordCheck'", AppCompatCheckBox.class);
    target.mCurrentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.current_password_layout, "field 'mCurrentPasswordLayout'", TextInputLayout.class);
    target.mNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.new_password_layout, "field 'mNewPasswordLayout'", TextInputLayout.class);
    target.mConfirmNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_new_password_layout, "field 'mConfirmNewPasswordLayout'", TextInputLayout.class);
    // Stored as a plain View, so no type check is made for this container.
    target.mChangePasswordContainer = Utils.findRequiredView(source, R.id.change_password_container, "field 'mChangePasswordContainer'");
    target.mCurrentPasswordEdit = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'mCurrentPasswordEdit'", EditText.class);
    target.mNewPasswordEdit = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPasswordEdit'", EditText.class);
    target.mConfirmNewPasswordEdit = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'mConfirmNewPasswordEdit'", EditText.class);
    target.mSaveAccountButton = Utils.findRequiredViewAsType(source, R.id.save_account, "field 'mSaveAccountButton'", CircularProgressButton.class);
  }

  /**
   * Takes the target, nulls every field this class set so the fragment no longer holds the views,
   * detaches both listeners, and only then lets the base binding clear its part.
   */
  @Override
  public void unbind() {
    BlueberryEditProfileFragment target = this.target;
    // A second unbind fails here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mToolbarLayout = null;
    target.mPhotoHolder = null;
    target.mPhotoButton = null;
    target.mCoverPhotoView = null;
    target.mCoverCancel = null;
    target.mCaptureCover = null;
    target.mFirstNameLayout = null;
    target.mLastNameLayout = null;
    target.mEmailLayout = null;
    target.mPhoneLayout = null;
    target.mMonthSpinner = null;
    target.mDaySpinner = null;
    target.mYearSpinner = null;
    target.mChangePasswordCheck = null;
    target.mCurrentPasswordLayout = null;
    target.mNewPasswordLayout = null;
    target.mConfirmNewPasswordLayout = null;
    target.mChangePasswordContainer = null;
    target.mCurrentPasswordEdit = null;
    target.mNewPasswordEdit = null;
    target.mConfirmNewPasswordEdit = null;
    target.mSaveAccountButton = null;

    // Each anonymous listener captures the fragment, so the listener is removed from its view, not
    // just dropped from this binding.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;

    // Base unbind comes last, after everything this class set has been released.
    super.unbind();
  }
}
