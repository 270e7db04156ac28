/*
 * Callback that receives a phone number for which a request is made.
 */
package com.ralvevex.app4362.fragment.account.usernamephonesetter;

public interface MakeRequestCallback {

    void makeRequest(String phoneNumber);

}
