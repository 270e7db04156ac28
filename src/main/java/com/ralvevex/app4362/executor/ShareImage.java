/*
 * Immutable holder for an image share: the image name used to build the download URL and the save
 * path, the text sent with the share, and the logo file applied as a watermark.
 */
package com.ralvevex.app4362.executor;

import java.io.File;

public class ShareImage {

    private final String mImageName;
    private final String mText;
    private final File mLogoFile;

    public ShareImage(String imageName, String text, File logoFile) {
        mImageName = imageName;
        mText = text;
        mLogoFile = logoFile;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getText() {
        return mText;
    }

    public File getLogoFile() {
        return mLogoFile;
    }
}
