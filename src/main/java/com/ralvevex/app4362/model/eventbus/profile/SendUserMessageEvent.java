/*
 * Immutable message holding one user profile; the reference is stored as passed, may be null, and
 * is returned unchanged by its accessor.
 */
package com.ralvevex.app4362.model.eventbus.profile;

import com.ralvevex.app4362.model.account.UserProfile;

public class SendUserMessageEvent {

    private final UserProfile mUserProfile;

    public SendUserMessageEvent(UserProfile userProfile) {
        mUserProfile = userProfile;
    }

    public UserProfile userProfile() {
        return mUserProfile;
    }
}
