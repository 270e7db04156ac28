package com.ralvevex.app4362;

import android.os.Environment;

import java.io.File;
import java.util.TimeZone;

/**
 * App-wide constants: the time zones, the app's folders on external storage (each directory
 * path ends with "/", as callers append file names to it directly), and the one host setting.
 */
public class Configuration {

    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getDefault();
    public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

    public static final String PROJECT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RalveVex/";
    public static final String PROJECT_CAMERA_DIR = PROJECT_DIR + "Camera/";
    public static final String PROJECT_VIDEO_DIR = PROJECT_DIR + "Video/";
    public static final String PROJECT_VOICE_DIR = PROJECT_DIR + "Voice/";
    public static final String PICKED_USER_PIC_PATH = PROJECT_DIR + "picked_user_pic.png";
    public static final String PICKED_USER_COVER_PATH = PROJECT_DIR + "picked_user_cover.png";

    static {
        // Callers write straight into these folders, so they must exist.
        for (String dir : new String[]{PROJECT_CAMERA_DIR, PROJECT_VIDEO_DIR, PROJECT_VOICE_DIR}) {
            new File(dir).mkdirs();
        }
    }

    /**
     * Java system property naming the server that replaces the code's hosts, e.g.
     * "http://127.0.0.1:8089". Unset or empty: every URL stays as the code writes it.
     */
    public static final String SERVER_PROPERTY = "app4362.server";

    private static final String[] HOSTS = {"https://backend.example", "https://app-server.example",
            "https://app.example", "https://en.api.example"};

    /**
     * Returns the url with the scheme and host of any of the code's hosts replaced by the
     * {@link #SERVER_PROPERTY} setting, when it is set; otherwise the url itself.
     */
    public static String url(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        for (String host : HOSTS) {
            if (url.startsWith(host + "/")) {
                return server + url.substring(host.length());
            }
        }
        return url;
    }
}
