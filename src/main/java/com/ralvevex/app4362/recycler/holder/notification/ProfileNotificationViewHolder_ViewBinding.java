/*
 * Wires a ProfileNotificationViewHolder to its row layout. The constructor looks up each of the
 * four required views by id in source and casts it into the matching holder field. unbind clears
 * those fields again. The binding keeps its target only until unbind, so a second unbind throws
 * IllegalStateException instead of clearing twice.
 */
package com.ralvevex.app4362.recycler.holder.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileNotificationViewHolder_ViewBinding implements Unbinder {
    private ProfileNotificationViewHolder target;

    @UiThread
    public ProfileNotificationViewHolder_ViewBinding(ProfileNotificationViewHolder target,
            View source) {
        this.target = target;

        // The lookup fails when the id is absent from source or the view has another type. The
        // quoted field name is the label used in that failure.
        target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.profile_user_avatar, "field 'mUserAvatarView'", CircleImageView.class);
        target.mUserFullNameView = Utils.findRequiredViewAsType(source, R.id.profile_user_full_name, "field 'mUserFullNameView'", TextView.class);
        target.mActionDescriptionView = Utils.findRequiredViewAsType(source, R.id.profile_action_description, "field 'mActionDescriptionView'", TextView.class);
        target.mActionTimeView = Utils.findRequiredViewAsType(source, R.id.profile_action_time, "field 'mActionTimeView'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        ProfileNotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserAvatarView = null;
        target.mUserFullNameView = null;
        target.mActionDescriptionView = null;
        target.mActionTimeView = null;
    }
}
