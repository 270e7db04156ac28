/*
 * Lets the user trim a chosen video to a maximum duration of 15 and returns the trimmed file's Uri
 * to the calling fragment. startForResult turns the content Uri into a file path with the trimmer
 * library's FileUtils and passes it as an extra. onCreate reads that path back, sets up the
 * trimmer view bound from the layout and loads the video. The trimmer then calls back: getResult
 * finishes with RESULT_OK and the output Uri as the intent data, and cancelAction finishes with
 * RESULT_CANCELED. The caller picks the request code and must match it in onActivityResult.
 */
package com.ralvevex.app4362.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.Configuration;
import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;
import life.knowledge4.videotrimmer.utils.FileUtils;

import timber.log.Timber;

public class VideoTrimmerActivity extends BaseActivity implements OnTrimVideoListener {

    private static final String VIDEO_PATH_EXTRA = "VIDEO_PATH_EXTRA";

    @BindView(R.id.videoTrimmer)
    K4LVideoTrimmer mVideoTrimmer;

    public static void startForResult(Fragment fragment, int requestCode, Uri videoUri) {
        Context context = fragment.getContext();
        Intent trimmerIntent = new Intent(context, VideoTrimmerActivity.class);
        // If getPath yields null, the extra is null and onCreate cancels straight away.
        String path = FileUtils.getPath(context, videoUri);
        trimmerIntent.putExtra(VIDEO_PATH_EXTRA, path);
        fragment.startActivityForResult(trimmerIntent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_video_trimmer);
        // Binding has to come after setContentView, because the required view lookup throws if
        // R.id.videoTrimmer is not in the inflated layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String path = "";
        if (intent != null) {
            path = intent.getStringExtra(VIDEO_PATH_EXTRA);
        }
        Timber.d("onCreate, path " + path);
        // With no path there is nothing to trim, so the activity finishes as cancelled and returns
        // before it touches the trimmer.
        if (path == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The listener and destination are set before the video is loaded, so the trimmer knows
        // where to write its output and whom to tell.
        mVideoTrimmer.setMaxDuration(15);
        mVideoTrimmer.setOnTrimVideoListener(this);
        mVideoTrimmer.setDestinationPath(Configuration.PROJECT_VIDEO_DIR);
        mVideoTrimmer.setVideoURI(Uri.parse(path));
    }

    @Override
    public void onTrimStarted() {}

    @Override
    public void getResult(Uri uri) {
        Timber.d("getResult, " + uri.getPath());
        Intent data = new Intent();
        // The caller reads the trimmed file's Uri with getData(), not from an extra.
        data.setData(uri);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void cancelAction() {
        Timber.d("cancelAction");
        // The trimmer is destroyed before finishing, so it stops working on the video once the
        // user cancels.
        mVideoTrimmer.destroy();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onError(String message) {}
}
