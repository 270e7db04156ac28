/*
 * Lets a login pane switch to sign-in, sign-up, password reset or social login.
 */
package com.ralvevex.app4362.fragment.account;

public interface LoginNavigationController {
    
    void goLogin();
    void goSignUp();
    void goForgetPassword();
    void goSocialLogin(int socialNetworkType);
}
