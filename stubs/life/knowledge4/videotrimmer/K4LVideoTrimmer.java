// Stand-in for the K4L video trimmer (life.knowledge4.videotrimmer, life.knowledge4:k4l-video-trimmer), which no
// registry serves: previews a video, lets the user pick where a clip of at most the maximum duration starts, and on
// Save cuts that clip (MediaExtractor + MediaMuxer, no re-encoding) into the destination folder; Cancel gives up.
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Builds its own layout in code: a video preview, a label showing the clip's start and end times,
 * a seek bar whose range is the video length minus the clip length, and Cancel and Save buttons.
 * The duration is only known once the player prepared after setVideoURI; until then it is 0, so
 * the bar's range and the label stay at zero. Save calls onTrimStarted on the clicking thread and
 * then copies samples on a new thread into a timestamped .mp4 in the destination folder, or in the
 * cache folder when none is set. The copy begins at the sync sample at or before the chosen start
 * and stops past start plus the maximum, or at the file's end when no maximum is set. getResult or
 * onError is then posted to the main looper; without a listener, Save does nothing.
 */
public class K4LVideoTrimmer extends FrameLayout {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final VideoView mVideoView;
    private final SeekBar mStartBar;
    private final TextView mRangeView;
    private OnTrimVideoListener mListener;
    private String mDestinationPath;
    private Uri mSource;
    private int mMaxDurationMs;
    private int mDurationMs;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mVideoView = new VideoView(context);
        column.addView(mVideoView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mRangeView = new TextView(context);
        mRangeView.setGravity(Gravity.CENTER);
        column.addView(mRangeView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mStartBar = new SeekBar(context);
        column.addView(mStartBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button save = new Button(context);
        save.setText(android.R.string.ok);
        buttons.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        column.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
                if (fromUser) mVideoView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        cancel.setOnClickListener(v -> {
            if (mListener != null) mListener.cancelAction();
        });
        save.setOnClickListener(v -> save());
    }

    public void setMaxDuration(int seconds) {
        mMaxDurationMs = seconds * 1000;
        updateRange();
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        mListener = listener;
    }

    public void setDestinationPath(String path) {
        mDestinationPath = path;
    }

    public void setVideoURI(Uri uri) {
        mSource = uri;
        mVideoView.setOnPreparedListener(player -> {
            mDurationMs = player.getDuration();
            updateRange();
            mVideoView.seekTo(mStartBar.getProgress());
        });
        mVideoView.setVideoURI(uri);
    }

    public void destroy() {
        mVideoView.stopPlayback();
    }

    private int clipLengthMs() {
        return mMaxDurationMs > 0 ? Math.min(mMaxDurationMs, mDurationMs) : mDurationMs;
    }

    private void updateRange() {
        mStartBar.setMax(Math.max(0, mDurationMs - clipLengthMs()));
        showRange();
    }

    private void showRange() {
        int start = mStartBar.getProgress();
        mRangeView.setText(String.format(Locale.US, "%s - %s", time(start), time(start + clipLengthMs())));
    }

    private static String time(int ms) {
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }

    private void save() {
        if (mListener == null) return;
        mListener.onTrimStarted();
        mVideoView.pause();
        final OnTrimVideoListener listener = mListener;
        final Uri source = mSource;
        final long startUs = mStartBar.getProgress() * 1000L;
        final long endUs = mMaxDurationMs > 0 ? startUs + mMaxDurationMs * 1000L : Long.MAX_VALUE;
        final File folder = new File(mDestinationPath != null ? mDestinationPath : getContext().getCacheDir().getPath());
        new Thread(() -> {
            try {
                folder.mkdirs();
                File out = new File(folder, "trimmed_" + System.currentTimeMillis() + ".mp4");
                trim(source, out, startUs, endUs);
                mMainHandler.post(() -> listener.getResult(Uri.fromFile(out)));
            } catch (Exception e) {
                final String message = String.valueOf(e.getMessage());
                mMainHandler.post(() -> listener.onError(message));
            }
        }, "k4l-video-trim").start();
    }

    /** Copies the audio and video samples between the two times into a new MP4 file. */
    private void trim(Uri source, File out, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            if (source.getScheme() == null || "file".equals(source.getScheme())) extractor.setDataSource(source.getPath());
            else extractor.setDataSource(getContext(), source, null);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] trackMap = new int[extractor.getTrackCount()];
            int bufferSize = 1 << 20;
            boolean anyTrack = false;
            for (int i = 0; i < trackMap.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                trackMap[i] = -1;
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) continue;
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                anyTrack = true;
            }
            if (!anyTrack) throw new IOException("No audio or video track in " + source);
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                if (size < 0 || time > endUs) break;
                int track = trackMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    info.set(0, size, Math.max(0, time - startUs), flags);
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) muxer.release();
        }
    }
}
