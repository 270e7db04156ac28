/*
 * Builds a horizontal header in code with a round avatar and a bold white name. It is filled from
 * an Account or reset to the signed-out look. The photo is fetched through the MenuController's
 * image downloader, so setMenuController has to be called before setUserAccount for a real photo
 * to load; without it, the placeholder is shown.
 */
package com.ralvevex.app4362.view.substance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.util.MeasureUtils;
import com.ralvevex.app4362.util.NameUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The drawer's profile header: the signed-in user's photo and name, or a placeholder with a
 * sign-in prompt when nobody is signed in.
 */
public class SubstanceDrawerUserProfileView extends LinearLayout {

    private static final float AVATAR_DP = 56;
    private static final float SPACING_DP = 12;

    private final CircleImageView mAvatarView;
    private final TextView mNameView;
    private MenuController mMenuController;

    public SubstanceDrawerUserProfileView(Context context) {
        this(context, null);
    }

    public SubstanceDrawerUserProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int spacing = MeasureUtils.dp2px(getResources(), SPACING_DP);
        // The same spacing pads the whole header and separates the name from the avatar.
        setPadding(spacing, spacing, spacing, spacing);

        int avatarSize = MeasureUtils.dp2px(getResources(), AVATAR_DP);
        mAvatarView = new CircleImageView(context);
        mAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fixed 56 dp square, converted to pixels for the current screen.
        addView(mAvatarView, new LayoutParams(avatarSize, avatarSize));

        mNameView = new TextView(context);
        mNameView.setTextColor(Color.WHITE);
        mNameView.setTypeface(Typeface.DEFAULT_BOLD);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mNameView.setPadding(spacing, 0, 0, 0);
        // Zero width with weight 1 gives the name all the width the avatar leaves.
        addView(mNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setMenuController(MenuController menuController) {
        mMenuController = menuController;
    }

    public void setUserAccount(Account account) {
        mNameView.setText(NameUtils.buildFullName(account.firstName(), account.lastName()));
        if (mMenuController != null) {
            // The placeholder resource goes to the downloader together with the image name.
            mMenuController.getImageDownloader().downloadArtyGeekImage(account.imageName(), R.drawable.placeholder_user_image, mAvatarView);
        } else {
            mAvatarView.setImageResource(R.drawable.placeholder_user_image);
        }
    }

    public void setNoUserAccount() {
        // Both the text and the photo are reset, so a previously shown user's photo does not
        // remain.
        mNameView.setText(R.string.LOG_IN_TO_YOUR_ACCOUNT);
        mAvatarView.setImageResource(R.drawable.placeholder_user_image);
    }
}
