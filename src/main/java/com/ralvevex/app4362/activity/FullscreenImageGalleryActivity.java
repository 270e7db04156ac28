package com.ralvevex.app4362.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.adapter.FullScreenImageGalleryAdapter;
import com.ralvevex.app4362.model.file.GeekFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the files of a product or post over the whole screen, starting at the tapped one.
 * On leaving it returns the page shown last under POSITION_EXTRA, so the caller can follow it.
 */
public class FullscreenImageGalleryActivity extends BaseActivity {

    private static final String FILES_EXTRA = "FILES_EXTRA";
    private static final String POSITION_EXTRA = "POSITION_EXTRA";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public static void show(Activity activity, ImageView sharedImage, List<GeekFile> files, int position) {
        activity.startActivity(createIntent(activity, files, position), createOptions(activity, sharedImage));
    }

    public static void show(Fragment fragment, int requestCode, ImageView sharedImage, List<GeekFile> files, int position) {
        Activity activity = fragment.getActivity();
        fragment.startActivityForResult(createIntent(activity, files, position), requestCode,
                createOptions(activity, sharedImage));
    }

    private static Intent createIntent(Activity activity, List<GeekFile> files, int position) {
        Intent intent = new Intent(activity, FullscreenImageGalleryActivity.class);
        // Copied, because the extra must be a Serializable list whatever the caller holds.
        intent.putExtra(FILES_EXTRA, new ArrayList<>(files));
        intent.putExtra(POSITION_EXTRA, position);
        return intent;
    }

    private static Bundle createOptions(Activity activity, ImageView sharedImage) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedImage,
                activity.getString(R.string.transition_name_photo)).toBundle();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image_gallery);
        ButterKnife.bind(this);
        List<GeekFile> files = (List<GeekFile>) getIntent().getSerializableExtra(FILES_EXTRA);
        mViewPager.setAdapter(new FullScreenImageGalleryAdapter(getSupportFragmentManager(), files));
        // Restored by the pager itself after a recreation, so only the first start sets it.
        if (savedInstanceState == null) {
            mViewPager.setCurrentItem(getIntent().getIntExtra(POSITION_EXTRA, 0));
        }
    }

    @Override
    public void finish() {
        // Every way out, back key or button, reports the page shown last.
        setResult(RESULT_OK, new Intent().putExtra(POSITION_EXTRA, mViewPager.getCurrentItem()));
        super.finish();
    }

    @OnClick(R.id.back_btn)
    public void onBackButtonClicked() {
        supportFinishAfterTransition();
    }
}
