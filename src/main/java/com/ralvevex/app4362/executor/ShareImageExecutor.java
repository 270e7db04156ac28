/*
 * Shares a server image: it downloads a resized copy, stamps the logo watermark on it, saves it
 * under the project directory, notifies the media store about the file and opens a share intent
 * with the text. The work is an Rx chain. It shows the progress dialog on the thread that calls
 * share, downloads and writes the file on the io scheduler, and then returns to the main thread to
 * close the dialog and either share or show an error toast. Cancelling the dialog unsubscribes the
 * chain through the base class.
 */
package com.ralvevex.app4362.executor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ralvevex.app4362.Configuration;
import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.BitmapUtils;
import com.ralvevex.app4362.util.IntentUtils;
import com.ralvevex.app4362.util.ServerUrlBuilder;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShareImageExecutor extends BaseShareExecutor {
    /**
     * Requested bounds passed to getResizedBitmap to limit the size of the decoded bitmap.
     */
    private static final int TARGET_WIDTH = 500;
    private static final int TARGET_HEIGHT = 500;

    private ShareImage mShareImage;
    
    public ShareImageExecutor(Context context, String shareText, String imageName, File logoFile) {
        super(context);
        mShareImage = new ShareImage(imageName, shareText, logoFile);
    }

    @Override
    public void share() {
        Timber.d("share");
        // An empty image name stops the chain at the filter, so no dialog appears and nothing is
        // shared; the progress step comes before observeOn, so it runs on the thread that calls
        // share.
        mSubscription = Observable.just(mShareImage)
                .filter(item -> !Utils.isEmpty(item.getImageName()))
                .doOnNext(item -> showProgress())
                .observeOn(Schedulers.io())
                .flatMap(item -> {
                    // Runs on the io scheduler; downloadBitmap returns null after either an
                    // OutOfMemoryError or an IOException.
                    Bitmap bitmap = downloadBitmap();
                    if (bitmap == null) {
                        // a null path makes the subscriber show the "image too big" error
                        return Observable.just((String) null);
                    }

                    bitmap = BitmapUtils.addWaterMark(mContext, bitmap, item.getLogoFile());
                    // The file name is the image name appended to PROJECT_DIR, so "a.jpg" gives
                    // PROJECT_DIR + "a.jpg", and that same string is what the share intent
                    // receives.
                    String path = Configuration.PROJECT_DIR + item.getImageName();
                    File file = BitmapUtils.saveBitmap(bitmap, path);
                    // The media notification needs the File returned by saveBitmap, so it has to
                    // follow the save.
                    BitmapUtils.notifyMediaStorage(mContext, file);
                    return Observable.just(path);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(path -> {
                    // The dialog is closed on the main thread first, in both the share branch and
                    // the error branch.
                    tryCloseProgress();
                    if (path != null) {
                        IntentUtils.startShareImageIntent(mContext, path, mShareImage.getText());
                    } else {
                        // This branch is also reached when the download failed with an
                        // IOException, because downloadBitmap returns null in that case as well.
                        ShowToastHelper.show(mContext, R.string.IMAGE_TOO_BIG, ToastType.ERROR);
                    }
                }).subscribe();
    }

    private void showProgress() {
        Timber.d("showProgress");
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.PREPARING_IMAGE));
        mProgressDialog.show();
    }

    private Bitmap downloadBitmap() {
        Timber.d("downloadBitmap");
        Bitmap bitmap = null;
        try {
            Uri uri = Uri.parse(ServerUrlBuilder.imageUrl(mShareImage.getImageName()));
            bitmap = BitmapUtils.getResizedBitmap(mContext, uri, TARGET_WIDTH, TARGET_HEIGHT);
        } catch (OutOfMemoryError oomErr) {
            Timber.e("ERROR: downloadBitmap, OutOfMemoryError");
            return null;
        } catch (IOException e) {
            // An IOException leaves bitmap at its initial null, so the caller treats it the same
            // as the memory error.
            e.printStackTrace();
        }
        return bitmap;
    }
}
