/*
 * Binds the three views of a MyBookingStaffViewHolder by id from source into its fields, failing
 * if any is absent or of another type. unbind clears those fields. The target reference is dropped
 * on the first unbind, so a repeated call throws IllegalStateException rather than running twice.
 */
package com.ralvevex.app4362.recycler.holder.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBookingStaffViewHolder_ViewBinding implements Unbinder {
    private MyBookingStaffViewHolder target;

    @UiThread
    public MyBookingStaffViewHolder_ViewBinding(MyBookingStaffViewHolder target, View source) {
        this.target = target;

        // staff_image must be a CircleImageView, the type the holder field is declared with.
        target.mStaffImage = Utils.findRequiredViewAsType(source, R.id.staff_image, "field 'mStaffImage'", CircleImageView.class);
        target.mStaffUserName = Utils.findRequiredViewAsType(source, R.id.staff_user_name, "field 'mStaffUserName'", TextView.class);
        target.mStaffComment = Utils.findRequiredViewAsType(source, R.id.staff_comment, "field 'mStaffComment'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        MyBookingStaffViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStaffImage = null;
        target.mStaffUserName = null;
        target.mStaffComment = null;
    }
}
