/*
 * Shows one video full screen. start() opens it with a shared-element transition from a thumbnail,
 * and onCreate reads the thumbnail URL and video name from the intent, shows the thumbnail as a
 * placeholder, then creates an ExoVideoPlayer with this activity as its listener. Player callbacks
 * drive the UI: progress moves the seek bar unless a drag is under way, preparation fades the
 * placeholder and slides the controls in, and size changes reshape the surface holder. onResume
 * plays, onPause pauses and onDestroy stops the player. Views must be bound before mPlayer is
 * created, and mPlayer must exist before the seek bar and texture are set up.
 */
package com.ralvevex.app4362.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.MainApplication;
import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.util.AudioFocusHelper;
import com.ralvevex.app4362.video.ExoPlaySeekBarChangeListener;
import com.ralvevex.app4362.video.ExoVideoPlayer;
import com.ralvevex.app4362.view.AspectRatioFrameLayout;
import com.ralvevex.app4362.view.SeekBarUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class FullscreenVideoPlayerActivity extends BaseActivity implements ExoVideoPlayer.OnProgressChangeListener,
                                                                           ExoVideoPlayer.OnPreparedListener,
                                                                           ExoVideoPlayer.OnVideoPlayerSizeChangeListener,
                                                                           TextureView.SurfaceTextureListener,
                                                                           ExoVideoPlayer.OnVideoPausedListener {

    /**
     * Intent extra keys, written by start and read back in onCreate.
     */
    private static final String VIDEO_NAME_EXTRA = "VIDEO_NAME_EXTRA";
    private static final String VIDEO_THUMB_EXTRA = "VIDEO_THUMB_EXTRA";

    @BindView(R.id.placeholder_container)
    FrameLayout mPlaceholderContainer;
    @BindView(R.id.placeholder)
    ImageView mPlaceholderImage;
    @BindView(R.id.progressBar)
    CircularProgressView mProgressBar;

    /**
     * Platform short animation time, used as the duration of the placeholder fade.
     */
    @BindInt(android.R.integer.config_shortAnimTime)
    int mShortAnimationDuration;

    @BindView(R.id.surfaceHolder)
    AspectRatioFrameLayout mSurfaceHolder;
    @BindView(R.id.texture)
    TextureView mTexture;
    @BindView(R.id.video_controller)
    View mVideoController;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.play_pause)
    View mPlayPause;

    /**
     * Handed to the seek bar listener in initSeekBar; while it reads true, onProgressChanged
     * leaves the seek bar alone so player updates don't overwrite the user's thumb.
     */
    private final AtomicBoolean mDragFlag = new AtomicBoolean();
    private final AudioFocusHelper mAudioFocusHelper = new AudioFocusHelper();
    /**
     * Created in onCreate; every other method assumes it is non-null.
     */
    private ExoVideoPlayer mPlayer;

    /**
     * The thumbnail view becomes the shared element under the transition_name_photo name, so the
     * image appears to grow into this screen's placeholder.
     */
    public static void start(Activity activity, ImageView placeholderImageView, String thumbnailUrl, String videoName) {
        Intent startIntent = new Intent(activity, FullscreenVideoPlayerActivity.class);
        startIntent.putExtra(VIDEO_NAME_EXTRA, videoName);
        startIntent.putExtra(VIDEO_THUMB_EXTRA, thumbnailUrl);

        activity.startActivity(startIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                placeholderImageView,
                activity.getString(R.string.transition_name_photo)).toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video_player);
        ButterKnife.bind(this);
        ((MainApplication) getApplication()).getInjector().inject(this);
        Timber.d("onCreate");

        // These defaults stay only when getIntent returns null; with an intent, getStringExtra
        // yields null for a missing extra.
        String thumbnailUrl = "";
        String videoName = "";

        Intent startIntent = getIntent();
        if (startIntent != null) {
            thumbnailUrl = startIntent.getStringExtra(VIDEO_THUMB_EXTRA);
            videoName = startIntent.getStringExtra(VIDEO_NAME_EXTRA);
        }

        // The thumbnail fills the placeholder so something is on screen before the first video
        // frame; onPrepared later fades this container away.
        getImageDownloader().downloadArtyGeekImage(thumbnailUrl,
                                                    R.drawable.image_placeholder_black,
                                                    mPlaceholderImage);

        mPlayer = new ExoVideoPlayer(this);
        // Playback is requested first, and then this activity registers for each player callback
        // interface it implements.
        mPlayer.play(videoName);
        mPlayer.addOnProgressChangeListener(this);
        mPlayer.addOnVideoPausedListener(this);
        mPlayer.addOnPreparedListener(this);
        mPlayer.addOnVideoPlayerSizeChangeListener(this);
        // These run after mPlayer is assigned because initPlayPause, initSeekBar and initTexture
        // all read it.
        initProgressBar();
        initPlayPause();
        initSeekBar();
        initTexture();
    }

    private void initProgressBar() {
        mProgressBar.setColor(getBrandColor());
    }

    private void initPlayPause() {
        // The toggle checks the player's real state rather than the icon, so a tap always does the
        // opposite of what the player is doing.
        mPlayPause.setOnClickListener(v -> {
            if (mPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        });
    }

    /**
     * A TextureView has no SurfaceTexture until it is attached and laid out; if none exists yet,
     * the player gets it later in onSurfaceTextureAvailable, otherwise it is handed over now.
     */
    private void initTexture() {
        if (mTexture.getSurfaceTexture() == null) {
            mTexture.setSurfaceTextureListener(this);
        } else {
            mPlayer.setSurfaceTexture(mTexture.getSurfaceTexture());
        }
    }

    private void initSeekBar() {
        SeekBarUtils.applyColor(mSeekBar, getResources().getColor(android.R.color.white));
        // The listener shares mPlayer and mDragFlag, which is how a drag suppresses progress
        // updates.
        mSeekBar.setOnSeekBarChangeListener(new ExoPlaySeekBarChangeListener(mPlayer, mDragFlag));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming also happens on the first start, right after onCreate.
        play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.removeOnProgressChangeListener(this);
        mPlayer.stop();
    }

    @Override
    public void onProgressChanged(int position) {
        // While the flag is set, a progress report such as 5000 is dropped, and the bar keeps the
        // position under the user's finger.
        if (!mDragFlag.get()) {
            mSeekBar.setProgress(position);
        }
    }

    @Override
    public void onPrepared() {
        // Setting the max to the duration puts progress positions and seek bar values in the same
        // units, so onProgressChanged can pass them through unchanged.
        mSeekBar.setMax(mPlayer.getDuration());
        hidePlaceholder();
        // Both the fade and the slide run once the player has something to show, which hides the
        // thumbnail only when real frames are ready.
        slideUpVideoController();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float pixelWidthHeightRatio) {
        // Display width is the pixel width scaled by the pixel aspect; for 720x576 with a ratio of
        // 1.4222, that is 1024/576 ≈ 1.78. A height of 0 falls back to 1 instead of dividing by
        // zero.
        float ratio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
        mSurfaceHolder.setAspectRatio(ratio);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mPlayer.setSurfaceTexture(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself; releasing it is
     * left to the caller.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) { }

    /**
     * The button shows the pause icon while playing, meaning the next tap pauses.
     */
    private void play() {
        Timber.d("play");
        mPlayer.resume();
        mPlayPause.setBackgroundResource(R.drawable.ic_pause_white_24dp);
    }

    /**
     * The button shows the play arrow while paused, meaning the next tap plays.
     */
    private void pause() {
        Timber.d("pause");
        mPlayer.pause();
        mPlayPause.setBackgroundResource(R.drawable.ic_play_arrow_white_24dp);
    }

    /**
     * The animation starts without an explicit start(); setting GONE at the end takes the faded
     * container out of layout and touch handling.
     */
    private void hidePlaceholder() {
        Timber.d("hidePlaceholder");
        mPlaceholderContainer.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .withEndAction(() -> mPlaceholderContainer.setVisibility(View.GONE));
    }

    private void slideUpVideoController() {
        // The visibility check keeps a repeated onPrepared from replaying the slide.
        if (mVideoController.getVisibility() != View.VISIBLE) {
            mVideoController.setVisibility(View.VISIBLE);
            // The height is only known after the next layout pass, so the controller is shifted
            // down by its own height in a posted runnable and then animated back to 0.
            mVideoController.post(() -> {
                mVideoController.setTranslationY(mVideoController.getHeight());
                mVideoController.animate().translationY(0);
            });
        }
    }

    @Override
    public void onVideoPause() {
        // When the player reports a pause on its own, the button switches to the play icon.
        mPlayPause.setBackgroundResource(R.drawable.ic_play);
    }

    /**
     * Wired through the view binding with a debounced click listener.
     */
    @OnClick(R.id.back_btn)
    public void onBackButtonClicked() {
        finish();
    }
}
