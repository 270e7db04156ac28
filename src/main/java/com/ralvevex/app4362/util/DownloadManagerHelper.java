/*
 * Downloads a file through the system DownloadManager into the public Downloads directory, after
 * first asking for write access to external storage. The public download asks for the permission
 * through the controller. Only the grant listener starts the private download, while a denial goes
 * to a listener built with the storage-permission message.
 */
package com.ralvevex.app4362.util;

import android.Manifest;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;

public class DownloadManagerHelper {

    public static void download(MenuController contr, String fileName, String path) {
        Context context = contr.getActivity();
        // The lambda captures context, name and path, so the request is built only once permission
        // is granted.
        OnPermissionGrantedListener onPermissionGrantedListener = () -> download(context, fileName, path);
        OnPermissionDeniedListener onPermissionDeniedListener = PermissionHelper.Companion
                .createToastOnDeniedListener(context, R.string.PERMISSION_STORAGE_TO_DOWNLOAD);

        contr.requestPermission(new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                onPermissionGrantedListener, onPermissionDeniedListener));
    }

    private static void download(Context context, String fileName, String path) {
        Request request = new Request(Uri.parse(path));
        request.setTitle(fileName);

        // Media scanning and the completion notification are set only on HONEYCOMB and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        // fileName serves both as the notification title and as the saved file's name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // When the service is unavailable, the download is skipped without any message.
        if (manager != null) {
            manager.enqueue(request);
        }
    }
}
