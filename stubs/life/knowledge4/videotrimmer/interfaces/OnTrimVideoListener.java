// Stand-in for the K4L video trimmer (life.knowledge4.videotrimmer, life.knowledge4:k4l-video-trimmer), which no
// registry serves: told how trimming goes.
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
