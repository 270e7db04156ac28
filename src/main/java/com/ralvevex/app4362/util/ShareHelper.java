/*
 * Picks one share strategy when it is built and runs it on demand. The constructor chooses a
 * ShareTaskProvider from the attachment: text when there is no attachment or no file name, image
 * for type 0, video for type 1, and text for any other type. share() asks the provider whether
 * storage access is needed. If it is, a PermissionHelper requests WRITE_EXTERNAL_STORAGE and calls
 * executeShare once the permission is granted; otherwise executeShare runs at once. The hosting
 * fragment must forward permission results through onRequestPermissionsResult, and the executor
 * that executeShare keeps is what attemptCancelTask can cancel later.
 */
package com.ralvevex.app4362.util;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.executor.ShareExecutor;
import com.ralvevex.app4362.executor.ShareImageExecutor;
import com.ralvevex.app4362.executor.ShareVideoExecutor;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.ralvevex.app4362.model.settings.AppBrand;
import com.ralvevex.app4362.model.settings.ShareConfig;
import com.ralvevex.app4362.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShareHelper {

    private final Context mContext;
    private final Fragment mFragment;
    /**
     * Executor of the latest share. It stays null for text shares and before any share has run, so
     * cancelling is then a no-op.
     */
    private ShareExecutor mShareExecutor;
    private ShareTaskProvider mShareTaskProvider;
    /**
     * Created only when storage permission is requested and null otherwise, so forwarding
     * permission results before that does nothing.
     */
    private PermissionHelper mPermissionHelper;

    public ShareHelper(Fragment fragment,
                       String shareText, ServerAttachment attachment,
                       RequestManager requestManager, AppBrand appBrand) {
        // The context is read once here, so the fragment must already be attached when the helper
        // is built.
        mContext = fragment.getContext();
        mFragment = fragment;

        // A missing attachment or an empty file name always falls back to sharing plain text,
        // whatever the attachment type.
        if (attachment == null || Utils.isEmpty(attachment.getFileName())) {
            mShareTaskProvider = new TextShareTaskProvider(mContext, shareText);
        } else {
            switch (attachment.getType()) {
                case 0:
                    mShareTaskProvider = new ImageShareTaskProvider(mContext, appBrand, attachment.getFileName(), shareText);
                    break;
                case 1:
                    mShareTaskProvider = new VideoShareTaskProvider(mContext, requestManager, attachment.getFileName(), shareText);
                    break;
                default:
                    mShareTaskProvider = new TextShareTaskProvider(mContext, shareText);
                    break;
            }
        }
    }

    public void share() {
        Timber.d("attemptImageShare");
        if (mShareTaskProvider.needExternalStorage()) {
            // Through this method reference the share runs only after the permission is granted,
            // which may happen in a later callback.
            OnPermissionGrantedListener permissionGrantedListener = this::executeShare;
            OnPermissionDeniedListener permissionDeniedListener = PermissionHelper.Companion.createToastOnDeniedListener(mContext, R.string.PERMISSION_STORAGE_TO_SHARE);
            // Each call builds a new helper that replaces the earlier one, so only the latest
            // request's result is routed.
            mPermissionHelper = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionGrantedListener, permissionDeniedListener);
            mPermissionHelper.attemptRequestPermissions(mFragment);
        } else {
            Timber.d("attemptImageShare, permission granted, execute sharing");
            executeShare();
        }
    }

    private void executeShare() {
        Timber.d("executeWatermarkShare");
        // provide() is where the work starts. The text provider launches its intent here and
        // returns null; the image and video providers return an executor, or null when the file
        // name is empty.
        mShareExecutor = mShareTaskProvider.provide();
        if (mShareExecutor != null) {
            mShareExecutor.share();
        }
    }

    /**
     * Must be called from the fragment's permission-result callback; without it the granted
     * listener never fires and nothing is shared.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    public void attemptCancelTask() {
        // Executors that are already cancelled are skipped, so cancel() is not called twice.
        if (mShareExecutor != null && !mShareExecutor.isCancelled()) {
            mShareExecutor.cancel();
        }
    }

    /**
     * Shares text only. It needs no storage and yields no executor, so a text share cannot be
     * cancelled.
     */
    private static class TextShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final String mShareText;

        TextShareTaskProvider(Context context, String shareText) {
            mContext = context;
            mShareText = shareText;
        }

        @Override
        public ShareExecutor provide() {
            // The share intent is started on the io scheduler. The null result is never read, and
            // the subscription is not kept.
            Observable.fromCallable(() -> {
                IntentUtils.startShareTextIntent(mContext, mShareText);
                return null;
            }).subscribeOn(Schedulers.io())
                    .subscribe();

            return null;
        }

        @Override
        public boolean needExternalStorage() {
            return false;
        }
    }

    private static class ImageShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final AppBrand mAppBrand;
        private final String mShareImageName;
        private final String mShareText;

        ImageShareTaskProvider(Context context,
                               AppBrand appBrand, String shareImageName,
                               String shareText) {
            mContext = context;
            mAppBrand = appBrand;
            mShareImageName = shareImageName;
            mShareText = shareText;
        }

        @Override
        public ShareExecutor provide() {
            if (!Utils.isEmpty(mShareImageName)) {
                return new ShareImageExecutor(mContext, mShareText, mShareImageName, getLogoFile());
            }

            return null;
        }

        /**
         * Returns the local watermark file only when the brand has a watermark value, the local
         * path is non-empty and that file exists on disk; in every other case it returns null.
         */
        private File getLogoFile() {
            String localPath = mAppBrand.localWatermark(mContext);
            boolean isLocalExists = !Utils.isEmpty(mAppBrand.watermark())
                    && !Utils.isEmpty(localPath) && new File(localPath).exists();
            if (isLocalExists) {
                Timber.d("getLogoFile, return local file");
                return new File(localPath);
            } else {
                Timber.d("getLogoFile, null, use drawable");
                return null;
            }
        }

        @Override
        public boolean needExternalStorage() {
            return true;
        }
    }

    /**
     * Builds a ShareVideoExecutor that receives the RequestManager; like the image provider, it
     * requires storage.
     */
    private static class VideoShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final RequestManager mRequestManager;
        private final String mShareVideoName;
        private final String mShareText;

        VideoShareTaskProvider(Context context, RequestManager requestManager,
                               String shareVideoName, String shareText) {
            mContext = context;
            mRequestManager = requestManager;
            mShareVideoName = shareVideoName;
            mShareText = shareText;
        }

        @Override
        public ShareExecutor provide() {
            if (!Utils.isEmpty(mShareVideoName)) {
                return new ShareVideoExecutor(mContext, mShareVideoName, mShareText, mRequestManager);
            }

            return null;
        }

        @Override
        public boolean needExternalStorage() {
            return true;
        }
    }

    /**
     * Replaces every literal occurrence of the replaceable key in the feed pattern with the feed
     * id. For example, pattern "x/{id}", key "{id}" and id "42" give "x/42".
     */
    public static String getFeedShareLink(ShareConfig shareConfig, String feedId) {
        return shareConfig.getFeedPattern().replace(shareConfig.getReplaceableKey(), feedId);
    }

    /**
     * needExternalStorage is checked before provide(). provide() starts the share and may return
     * null when there is nothing to cancel.
     */
    public interface ShareTaskProvider {
        ShareExecutor provide();
        boolean needExternalStorage();
    }

}
