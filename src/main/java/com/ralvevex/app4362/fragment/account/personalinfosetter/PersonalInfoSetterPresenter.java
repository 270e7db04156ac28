/*
 * Validates the entered contact details, sends them to the server and stores them in the account
 * once the request succeeds. attemptSetInfo copies the four values into fields and checks each
 * visible block in the order name, phone, email. It stops at the first failure, after the view has
 * flagged it, and puts only visible values into a ClientContactInfo. The request goes through
 * RequestManager, and its subscription is handed to the base presenter. On success the view is
 * told first and AccountManager is updated for the same visible blocks; on error the view shows a
 * toast.
 */
package com.ralvevex.app4362.fragment.account.personalinfosetter;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.account.ClientContactInfo;
import com.ralvevex.app4362.util.validation.ValidationUtils;

import okhttp3.ResponseBody;

import timber.log.Timber;

class PersonalInfoSetterPresenter extends PersonalInfoSetterContract.Presenter {

    private final PersonalInfoSetterContract.View mView;
    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;

    /**
     * Last submitted values, kept so the response callback saves what attemptSetInfo received.
     */
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    private String mPhoneNumber;

    PersonalInfoSetterPresenter(@NonNull PersonalInfoSetterContract.View view, @NonNull MenuController menuController) {
        mView = view;

        mRequestManager = menuController.getRequestManager();
        mAccountManager = menuController.getAccountManager();
    }

    @Override
    public void attemptSetInfo(String firstName, String lastName, String phoneNumber, String email) {
        Timber.d("attemptSetInfo");
        this.mFirstName = firstName;
        this.mLastName = lastName;
        this.mPhoneNumber = phoneNumber;
        this.mEmail = email;

        // If any block is disabled, the dialog closes with no validation and no request.
        if (mView.isContactInfoEnabled()) {
            ClientContactInfo contactInfo = new ClientContactInfo();
            if (mView.isUserNameVisible()) {
                // Short-circuit: with an empty first name the last name is not checked, so when
                // both are empty only the first name is flagged.
                if (!isFirstNameValid() || !isLastNameValid()) {
                    return;
                }
                contactInfo.setFirstName(mFirstName);
                contactInfo.setLastName(mLastName);
            }
            if (mView.isPhoneVisible()) {
                if (!isPhoneValid()) {
                    return;
                }
                contactInfo.setPhoneNumber(mPhoneNumber);
            }
            if (mView.isEmailVisible()) {
                if (!isEmailValid()) {
                    return;
                }
                contactInfo.setEmail(mEmail);
            }
            // Values for hidden blocks stay unset on contactInfo; if no block is visible, an empty
            // ClientContactInfo is still sent.
            requestChangeContactInfo(contactInfo);
        } else {
            mView.closeDialog();
        }
    }

    private void requestChangeContactInfo(ClientContactInfo contactInfo) {
        Timber.d("requestChangeContactInfo");
        // The subscription returned by changeContactInfo is handed to the base presenter through
        // addSubscription.
        addSubscription(mRequestManager.changeContactInfo(contactInfo, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("requestChangeContactInfo, onSuccess");
                mView.onChangeContactInfoSuccess();
                // Visibility is read again at response time, after onChangeContactInfoSuccess has
                // asked the dialog to close; the stored values are those from the latest
                // attemptSetInfo.
                if (mView.isUserNameVisible()) {
                    mAccountManager.setAccountUserName(mFirstName, mLastName);
                }
                if (mView.isPhoneVisible()) {
                    mAccountManager.setAccountPhoneNumber(mPhoneNumber);
                }
                if (mView.isEmailVisible()) {
                    mAccountManager.setAccountEmail(mEmail);
                }
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer errorMessageResId, String errorMessage) {
                Timber.e("requestChangeContactInfo, onError");
                mView.showErrorToast(errorMessageResId, errorMessage);
            }
        }));
    }

    private boolean isFirstNameValid() {
        // Only emptiness is checked; since the fragment trims names, a name of only spaces arrives
        // as empty and fails.
        boolean firstNameValid = !mFirstName.isEmpty();
        if (!firstNameValid) {
            Timber.d("isFirstNameValid, firstName[" + mFirstName + "] is wrong");
            mView.showFirstNameInvalid();
        }
        return firstNameValid;
    }

    private boolean isLastNameValid() {
        boolean lastNameValid = !mLastName.isEmpty();
        if (!lastNameValid) {
            Timber.d("isLastNameValid, lastName[" + mLastName + "] is wrong");
            mView.showLastNameInvalid();
        }
        return lastNameValid;
    }

    private boolean isPhoneValid() {
        // Format rules come from ValidationUtils; the phone value is not trimmed before this
        // check.
        boolean phoneValid = ValidationUtils.isValidCellPhone(mPhoneNumber);
        if (!phoneValid) {
            Timber.d("isPhoneValid, phone[" + mPhoneNumber + "] is wrong");
            mView.showPhoneInvalid();
        }
        return phoneValid;
    }

    private boolean isEmailValid() {
        // As with the phone, the email is checked exactly as typed, without trimming.
        boolean emailValid = ValidationUtils.isValidEmail(mEmail);
        if (!emailValid) {
            Timber.d("isEmailValid, email[" + mEmail + "] is wrong");
            mView.showEmailInvalid();
        }
        return emailValid;
    }
}
