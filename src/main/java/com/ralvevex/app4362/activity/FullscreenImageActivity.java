package com.ralvevex.app4362.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.webkit.URLUtil;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.view.TouchImageView;

/**
 * One zoomable image over the whole screen: an uploaded image's name, or an absolute URL (a link
 * preview's image), which loads as it is. The tapped thumbnail, when given, is the shared element
 * that grows into it.
 */
public class FullscreenImageActivity extends BaseActivity {

    private static final String IMAGE_NAME_EXTRA = "IMAGE_NAME_EXTRA";

    @BindView(R.id.touchImage)
    TouchImageView mImage;

    public static void show(Activity activity, ImageView sharedImage, String imageName) {
        Intent intent = new Intent(activity, FullscreenImageActivity.class);
        intent.putExtra(IMAGE_NAME_EXTRA, imageName);
        if (sharedImage == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    sharedImage, activity.getString(R.string.transition_name_photo)).toBundle());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        ButterKnife.bind(this);
        ViewCompat.setTransitionName(mImage, getString(R.string.transition_name_photo));
        String image = getIntent().getStringExtra(IMAGE_NAME_EXTRA);
        if (URLUtil.isNetworkUrl(image)) {
            getImageDownloader().downloadSimpleImage(image, R.drawable.image_placeholder_black, mImage);
        } else {
            getImageDownloader().downloadArtyGeekImage(image, R.drawable.image_placeholder_black, mImage);
        }
    }

    @OnClick(R.id.back_btn)
    public void onBackButtonClicked() {
        // Like the back key, this plays the shared element transition in reverse.
        supportFinishAfterTransition();
    }
}
