package com.ralvevex.app4362.model.account;

import com.ralvevex.app4362.util.NameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One notification of the client: who did what, and when. There is no server call for it yet,
 * so the notifications page shows sample items made by createMocked.
 */
public class MyNotificationModel {

    private final String mFirstName;
    private final String mLastName;
    private final String mUserAvatarName;
    private final String mAction;
    private final long mActionTime;

    public MyNotificationModel(String firstName, String lastName, String userAvatarName, String action, long actionTime) {
        mFirstName = firstName;
        mLastName = lastName;
        mUserAvatarName = userAvatarName;
        mAction = action;
        mActionTime = actionTime;
    }

    /**
     * count sample items without avatars; item i (from 1) happened i hours ago.
     */
    public static List<MyNotificationModel> createMocked(int count) {
        List<MyNotificationModel> result = new ArrayList<>(count);
        long now = System.currentTimeMillis();
        for (int i = 1; i <= count; i++) {
            result.add(new MyNotificationModel("User", String.valueOf(i), null, "Action " + i,
                    now - TimeUnit.HOURS.toMillis(i)));
        }
        return result;
    }

    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public String getUserAvatarName() {
        return mUserAvatarName;
    }

    public String getAction() {
        return mAction;
    }

    public long getActionTime() {
        return mActionTime;
    }
}
