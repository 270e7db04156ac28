/*
 * Uploads a file as an OkHttp request body and posts each new whole-number percentage of it to the
 * subscriber through a Handler on the main looper. contentType guesses the MIME type from the file
 * name and falls back to a generic binary type. contentLength and writeTo each read the file's
 * length on their own, so the percentages match the declared length only while the file stays the
 * same size. The file is copied to the sink in 8 KB chunks.
 */
package com.ralvevex.app4362.component.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Streams a file as a request body and reports the share written so far, in percent (0-100), to
 * the subscriber on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 8 * 1024;

    private final File mFile;
    private final ProgressResponseSubscriber<?> mSubscriber;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, ProgressResponseSubscriber<?> subscriber) {
        mFile = file;
        mSubscriber = subscriber;
    }

    @Override
    public MediaType contentType() {
        String mimeType = URLConnection.guessContentTypeFromName(mFile.getName());
        return MediaType.parse(mimeType != null ? mimeType : "application/octet-stream");
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = mFile.length();
        long written = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                // Integer division rounds down, as in this 20000-byte file: after 8192 bytes,
                // 100*8192/20000 = 40; after 16384, 81; after 20000, 100. An empty file never
                // enters the loop, so it posts nothing.
                int percent = total > 0 ? (int) (100 * written / total) : 100;
                // Posting only when the value changes gives one callback per percent step instead
                // of one per chunk.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final int progress = percent;
                    mMainHandler.post(() -> mSubscriber.onProgress(progress));
                }
            }
        }
    }
}
