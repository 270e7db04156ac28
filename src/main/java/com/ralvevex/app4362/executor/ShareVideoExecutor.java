/*
 * Shares a server video: share shows the progress dialog, asks RequestManager to download the
 * named video, writes the response body to a fixed file name and opens a share intent with the
 * saved path and text. The Rx chain only carries the ShareVideo through the progress and request
 * steps. The download result arrives in the inner ResponseSubscriber callbacks, which close the
 * dialog and then either share or show an error toast. Cancelling the dialog unsubscribes the
 * outer chain held in mSubscription.
 */
package com.ralvevex.app4362.executor;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.util.ExternalFilePathUtils;
import com.ralvevex.app4362.util.IntentUtils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

import okhttp3.ResponseBody;

import rx.Observable;

import timber.log.Timber;

public class ShareVideoExecutor extends BaseShareExecutor {

    /**
     * Every video share writes to this same file name rather than to one derived from the video
     * name.
     */
    private static final String SHARED_VIDEO_NAME = "shared_video.mp4";

    private ShareVideo mShareVideo;
    private final RequestManager mRequestManager;
    
    public ShareVideoExecutor(Context context, String videoName, String shareText, RequestManager requestManager) {
        super(context);
        mShareVideo = new ShareVideo(videoName, shareText);
        mRequestManager = requestManager;
    }

    @Override
    public void share() {
        Timber.d("share");
        mSubscription = Observable.just(mShareVideo)
                .doOnNext(item -> showProgress())
                .doOnNext(item -> {
                    // The download result is handled by this inner subscriber, not by the outer
                    // chain's subscriber, which only logs the ShareVideo item.
                    mRequestManager.downloadVideo(mShareVideo.getVideoName(), new ResponseSubscriber<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            // The dialog is closed before the body is written to disk, so no
                            // progress is shown while the file is written.
                            tryCloseProgress();
                            String path = ExternalFilePathUtils.writeResponseBodyToDisk(mContext, SHARED_VIDEO_NAME,
                                    responseBody);
                            // A null path from writeResponseBodyToDisk marks a failed write, and
                            // the share ends with the generic download error.
                            if (path == null) {
                                ShowToastHelper.show(mContext, R.string.DOWNLOADING_VIDEO_ERROR, ToastType.ERROR);
                                return;
                            }
                            String text = mShareVideo.getShareText();
                            IntentUtils.startShareVideoIntent(mContext, path, text);
                        }

                        @Override
                        public void onError(RetrofitException error, @StringRes Integer resErrorId,
                                String errorMessage) {
                            tryCloseProgress();
                            // The resource id supplied with the error is used when present; a null
                            // one falls back to DOWNLOADING_VIDEO_ERROR.
                            int resStringId = resErrorId != null ?
                                    resErrorId : R.string.DOWNLOADING_VIDEO_ERROR;
                            ShowToastHelper.show(mContext, resStringId, ToastType.ERROR);
                        }
                    });
                })
                .unsafeSubscribe(new ResponseSubscriber<ShareVideo>() {
                    @Override
                    public void onSuccess(ShareVideo shareVideo) {
                        // The outer subscriber only logs; all user feedback comes from the inner
                        // download callbacks.
                        Timber.d(shareVideo.toString());
                    }

                    @Override
                    public void onError(RetrofitException error, Integer resErrorId, @Nullable String errorMessage) {
                        Timber.d(errorMessage);
                    }
                });
    }

    private void showProgress() {
        Timber.d("showProgress");
        // Same dialog as the image share, but with the video preparation message.
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.PREPARING_VIDEO));
        mProgressDialog.show();
    }
}
