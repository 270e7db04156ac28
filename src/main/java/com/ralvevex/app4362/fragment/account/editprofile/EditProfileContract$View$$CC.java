/*
 * Holds static, empty counterparts of View's two default methods, each taking the receiving view
 * as its first argument.
 */
package com.ralvevex.app4362.fragment.account.editprofile;

import java.util.List;

public abstract class EditProfileContract$View$$CC {
    public static void initBirthAdapters(EditProfileContract.View _this, List days, List months, List years) {
    }

    public static void onPasswordChanged(EditProfileContract.View _this) {
    }
}
