/*
 * Starts a video capture or a gallery pick once the matching runtime permission is granted, then
 * sends the chosen video either to a trimming screen or straight to a listener. Each open call
 * builds an intent and stores a new permission helper in mPermissionHelper. The host must forward
 * onRequestPermissionsResult so that helper can run the granted listener, which launches the
 * intent with mRequestCode. The host must then forward onActivityResult, which resolves the
 * video's file path and checks its length. For camera captures, the Uri remembered by
 * openVideoCamera stands in when the result carries no data.
 */
package com.ralvevex.app4362.util.picker;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.CameraStorageHelper;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.video.processing.VideoMetadataHelper;

import java.io.File;

import life.knowledge4.videotrimmer.utils.FileUtils;

class VideoPickerOpener {

    private final int mRequestCode;
    private final VideoTrimmerOpener mVideoTrimmerOpener;

    /**
     * Output location set by openVideoCamera; onActivityResult falls back to it when the result
     * intent has no data Uri.
     */
    private Uri mVideoUri;
    /**
     * Replaced on every open call, so permission results always go to the helper of the most
     * recent request.
     */
    private AbstractPermissionHelper mPermissionHelper;

    VideoPickerOpener(int requestCode, VideoTrimmerOpener videoTrimmerOpener) {
        mRequestCode = requestCode;
        mVideoTrimmerOpener = videoTrimmerOpener;
    }

    void openVideoCamera(Fragment fragment) {
        mVideoUri = CameraStorageHelper.getVideoCameraFileUri();
        Intent intent = VideoPicker.getVideoCameraIntent(fragment.getContext(), mVideoUri);
        openPhotoCamera(fragment, intent);
    }

    void openGalleryVideoPicker(Fragment fragment) {
        Intent intent = VideoPicker.getVideoGalleryPickerIntent(fragment.getContext());
        openGalleryPicker(fragment, intent);
    }

    /**
     * Asks for camera permission; the denied message id is handed to the helper for its toast.
     */
    private void openPhotoCamera(Fragment fragment, Intent intent) {
        mPermissionHelper = new CameraPermissionHelper();
        mPermissionHelper.requestPermission(fragment,
                getPermissionGrantedListener(fragment, intent),
                R.string.PERMISSION_CAMERA_TO_TAKE_VIDEO);
    }

    private void openGalleryPicker(Fragment fragment, Intent intent) {
        mPermissionHelper = new WriteStoragePermissionHelper();
        mPermissionHelper.requestPermission(fragment,
                getPermissionGrantedListener(fragment, intent),
                R.string.PERMISSION_STORAGE_TO_VIDEO_PICK);
    }

    private OnPermissionGrantedListener getPermissionGrantedListener(final Fragment fragment, final Intent intent) {
        return new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // A null intent means the permission is granted but nothing is launched.
                if (intent != null) {
                    fragment.startActivityForResult(intent, mRequestCode);
                }
            }
        };
    }

    void onActivityResult(final Fragment fragment, Intent data, final ResourceUriListener uriListener) {
        try {
            // A gallery pick returns its Uri in the data, while a camera capture may not, so the
            // stored camera Uri is used instead.
            Uri resourceUri = (data != null && data.getData() != null ? data.getData() : mVideoUri);
            String selectedVideoPath = FileUtils.getPath(fragment.getContext(), resourceUri);
            // The duration is divided by 1000 with integer truncation. For example, 15999 becomes
            // 15 and the video is returned as is, while 16000 becomes 16 and the video goes to the
            // trimmer.
            long duration = VideoMetadataHelper.getDuration(selectedVideoPath) / 1000;
            if (duration > 15) {
                Uri videoUri = Uri.fromFile(new File(selectedVideoPath));
                mVideoTrimmerOpener.openPicker(fragment, videoUri);
            } else {
                uriListener.onUriReceived(Uri.fromFile(new File(selectedVideoPath)));
            }
        } catch (Exception e) {
            ShowToastHelper.show(fragment.getContext(), R.string.SELECTED_TYPE_OF_FILE_IS_NOT_ALLOWED, ToastType.ERROR);
        }
    }

    /**
     * Does nothing until one of the open methods has created a helper.
     */
    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
}
