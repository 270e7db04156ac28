/*
 * Turns a YouTube link into the embed page for its video and loads it in this WebView. init
 * prepares the view in both constructors, before any load. bind gets the id through videoId.
 */
package com.ralvevex.app4362.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays a YouTube video in its embedded web player. bind takes any YouTube link (watch?v=…,
 * youtu.be/…, /embed/…); a link it cannot read is loaded as it is.
 */
public class YouTubeView extends WebView {

    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    public YouTubeView(Context context) {
        super(context);
        init();
    }

    public YouTubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // The embed player runs on JavaScript, and lifting the gesture requirement lets its media
        // start without a tap on the page.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, pages and redirects load inside this view instead of being
        // handed to another app.
        setWebViewClient(new WebViewClient());
    }

    public void bind(String youtubeUrl) {
        // A null or empty link leaves whatever is already loaded untouched.
        if (youtubeUrl == null || youtubeUrl.isEmpty()) return;
        String videoId = videoId(youtubeUrl);
        loadUrl(videoId != null ? EMBED_URL + videoId : youtubeUrl);
    }

    /**
     * youtu.be/abc gives abc, youtube.com/watch?v=abc gives the v parameter, and
     * youtube.com/shorts/xyz gives xyz; a string with no host, or with another host, gives null.
     */
    static String videoId(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) return null;
        if (host.endsWith("youtu.be")) return uri.getLastPathSegment();
        if (!host.contains("youtube.com")) return null;
        String v = uri.getQueryParameter("v");
        if (v != null) return v;
        String path = uri.getPath();
        if (path != null && (path.startsWith("/embed/") || path.startsWith("/shorts/"))) return uri.getLastPathSegment();
        return null;
    }
}
