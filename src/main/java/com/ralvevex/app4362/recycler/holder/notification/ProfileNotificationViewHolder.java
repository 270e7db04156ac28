/*
 * Shows one notification row in a RecyclerView list. The constructor attaches the annotated view
 * fields to the row layout and keeps the MenuController. bind then fills the avatar, full name,
 * action text and a time text from a MyNotificationModel.
 */
package com.ralvevex.app4362.recycler.holder.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.account.MyNotificationModel;
import com.ralvevex.app4362.util.TimeUtilsKt;
import com.ralvevex.app4362.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileNotificationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.profile_user_avatar)
    CircleImageView mUserAvatarView;
    @BindView(R.id.profile_user_full_name)
    TextView mUserFullNameView;
    @BindView(R.id.profile_action_description)
    TextView mActionDescriptionView;
    @BindView(R.id.profile_action_time)
    TextView mActionTimeView;

    private final MenuController mMenuController;

    public ProfileNotificationViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        // The four view fields stay null until this assigns them, so it must run before bind.
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    public void bind(MyNotificationModel myNotificationModel) {

        // An empty avatar name uses the local user placeholder with no download. Otherwise the
        // named image goes to the downloader, with image_placeholder as its placeholder argument.
        if (Utils.isEmpty(myNotificationModel.getUserAvatarName())) {
            mUserAvatarView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader()
                    .downloadArtyGeekImage(myNotificationModel.getUserAvatarName(),
                            R.drawable.image_placeholder, mUserAvatarView);
        }

        mUserFullNameView.setText(myNotificationModel.fullName());
        mActionDescriptionView.setText(myNotificationModel.getAction());
        mActionTimeView.setText(TimeUtilsKt.getRelativeTime(myNotificationModel.getActionTime()));

    }
}
