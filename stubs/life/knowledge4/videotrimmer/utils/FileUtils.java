// Stand-in for the K4L video trimmer (life.knowledge4.videotrimmer, life.knowledge4:k4l-video-trimmer), which no
// registry serves: turns a picked file:// or content:// Uri into a file path.
package life.knowledge4.videotrimmer.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a file or content Uri to a path: file Uris give their path, document Uris from the
 * external storage, downloads and media providers map to a path or a MediaStore row, and other
 * content Uris are queried for their data column; anything unresolvable gives null.
 */
public class FileUtils {

    /** Returns the file path behind the Uri, or null when it cannot be found. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) return uri.getPath();
        if (!"content".equalsIgnoreCase(scheme)) return null;
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":", 2);
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    return split.length == 2 && "primary".equalsIgnoreCase(split[0])
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    if (docId.startsWith("raw:")) return docId.substring(4);
                    try {
                        return dataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    if (split.length != 2) return null;
                    Uri table = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    return dataColumn(context, table, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        return dataColumn(context, uri, null, null);
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return column < 0 ? null : cursor.getString(column);
            }
        } catch (RuntimeException e) {
            // A provider that refuses the query has no path to give.
        }
        return null;
    }
}
