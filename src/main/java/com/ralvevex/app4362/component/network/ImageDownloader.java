/*
 * Declares image loading into an ImageView, from a URL or a local File, with variants taking a
 * placeholder drawable resource, a target width and height, a downsample limit or center-crop.
 * Implementations live elsewhere and pick the loading library.
 */
package com.ralvevex.app4362.component.network;

import android.widget.ImageView;

import java.io.File;

public interface ImageDownloader {
    void downloadSimpleImage(String url, int placeholderResource, ImageView imageView);
    void downloadArtyGeekImage(String url, ImageView imageView);
    void downloadArtyGeekCenterCropImage(String url, int placeholderResource, ImageView imageView);
    void downloadResizedArtyGeekImage(String url, int width, int heigth, int placeholderResource, ImageView imageView);
    void downloadResizedArtyGeekImage(String url, int width, int heigth, ImageView imageView);
    void downloadArtyGeekImage(String url, int downsampleMaxSize, int placeholderResource, ImageView imageView);
    void downloadArtyGeekImage(String url, int placeholderResource, ImageView imageView);
    void downloadArtyGeekImage(File file, int placeholderResource, ImageView imageView);
    /**
     * The one method with no ImageView parameter, so it has no view to show a result in.
     */
    void prefetchArtyGeekImage(String url);
}
