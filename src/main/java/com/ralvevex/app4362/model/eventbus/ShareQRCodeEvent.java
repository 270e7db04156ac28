/*
 * Event carrying one bitmap URI string, set at construction and exposed only through a getter.
 */
package com.ralvevex.app4362.model.eventbus;

public class ShareQRCodeEvent {

    private String mSharedBitmapUri;

    public ShareQRCodeEvent(String sharedBitmapUri) {
        mSharedBitmapUri = sharedBitmapUri;
    }

    public String getSharedBitmapUri() {
        return mSharedBitmapUri;
    }
}
