/*
 * Renders one row in a list of users who liked something: a round avatar, a name and a
 * view-profile button. Only client users get the button and clickable views. The row sets its own
 * horizontal orientation, side padding and fixed height in code.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.model.feed.LikeModel;
import com.ralvevex.app4362.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikerView extends LinearLayout {

    private static final int SIDE_PADDINGS_DP = 15;
    private static final int HEIGHT_DP = 60;

    public interface OnProfileClickedListener {
        void onProfileClicked(LikeModel likerModel);
    }

    private CircleImageView mUserLogoView;
    private TextView mUserNameView;
    private TextView mViewProfileButton;

    private ImageDownloader mImageDownloader;

    public LikerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LikerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // dp2px rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 = 23px, and 60dp
        // at density 2.0 gives 120px.
        int paddingPx = dp2px(SIDE_PADDINGS_DP);
        setPadding(paddingPx, 0, paddingPx, 0);
        int heightPx = dp2px(HEIGHT_DP);
        // These params are set in code with a fixed height and full parent width.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, heightPx));
        View mainView = inflate(getContext(), R.layout.liker_layout, this);
        mUserLogoView = (CircleImageView) mainView.findViewById(R.id.user_logo);
        mUserNameView = (TextView) mainView.findViewById(R.id.user_name);
        mViewProfileButton = (TextView) mainView.findViewById(R.id.view_profile_button);
    }

    public void setImageDownloader(ImageDownloader downloader) {
        mImageDownloader = downloader;
    }

    public void setData(final LikeModel model, final OnProfileClickedListener listener) {
        // An empty image name shows the user placeholder. If a name exists but no downloader was
        // set, the avatar keeps whatever it showed before.
        if (Utils.isEmpty(model.ownerImageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else if (mImageDownloader != null) {
            mImageDownloader.downloadArtyGeekImage(model.ownerImageName(), R.drawable.image_placeholder, mUserLogoView);
        }

        // An empty owner name falls back to the literal text Unknown.
        mUserNameView.setText(Utils.isEmpty(model.ownerName()) ? "Unknown" : model.ownerName());
        mViewProfileButton.setVisibility(model.isClient() ? VISIBLE : GONE);

        // For client users, all three views share one listener that passes the bound model. For
        // other users, the listeners are cleared so a reused row does not keep a previous user's
        // click handler.
        if (model.isClient()){
            OnClickListener clickListener = v -> listener.onProfileClicked(model);
            mUserLogoView.setOnClickListener(clickListener);
            mUserNameView.setOnClickListener(clickListener);
            mViewProfileButton.setOnClickListener(clickListener);
        } else {
            mUserLogoView.setOnClickListener(null);
            mUserNameView.setOnClickListener(null);
            mViewProfileButton.setOnClickListener(null);
        }
    }

    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

}
