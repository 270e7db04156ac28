package com.ralvevex.app4362.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * The app's terms of use: a PDF file name on the upload server and/or a plain text.
 */
public class TermsOfUse {

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("text")
    private String mText;

    public String getFileName() {
        return mFileName;
    }

    public String getText() {
        return mText;
    }
}
