/*
 * Saves an OkHttp response body into the app's first external files directory and builds paths
 * into that directory. saveResponseToFile writes through writeResponseBodyToDisk. Only on success
 * does it return the path that getFileUri builds separately from the same directory and name. Each
 * failure path returns null instead of throwing.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class ExternalFilePathUtils {

    public static String writeResponseBodyToDisk(Context context, String fileName, ResponseBody body) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        if (dirs == null || dirs.length == 0) {
            return null;
        }

        File storage = dirs[0];

        try {
            File file = new File(storage, fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1, so the whole body never sits
                // in memory at once.
                byte[] fileReader = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
                // The finally block still runs after this return; if closing throws, the outer
                // catch replaces the path with null.
                return file.getPath();
            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The returned path is computed separately from the write, and null is returned if the write
     * failed.
     */
    public static String saveResponseToFile(Context context, String filePath, ResponseBody body) {
        if (writeResponseBodyToDisk(context, filePath, body) == null) {
            return null;
        }

        return getFileUri(context, filePath);
    }

    public static String getFileUri(Context context, String filePath) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        if (dirs == null || dirs.length == 0) {
            return null;
        }

        File storage = dirs[0];
        // A null first entry yields null rather than a path.
        if (storage == null) {
            return null;
        }

        // For storage "/x/files" and filePath "a.pdf", the result is "/x/files/a.pdf".
        return storage.getPath() + File.separator + filePath;
    }
}
