/*
 * Defines the link between edit-profile screens and their presenter. View lists the callbacks a
 * screen receives, and also makes each screen a drawer-option listener and a pull-to-refresh
 * listener. Presenter lists the requests a screen can make and the conversions between birthday
 * parts and list positions.
 */
package com.ralvevex.app4362.fragment.account.editprofile;

import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.db.model.feed.REditOwnerModel;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.account.Account;

import java.util.List;

import org.joda.time.DateTime;

public interface EditProfileContract {
    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {
        void showErrorToast(Integer stringResId, String errorMessage);

        void onAccountSaved(Account account);

        void onCoverImageChanged(String urlOfPhoto);

        void onProfileImageChanged(String urlOfPhoto);

        void onAccountReceived(Account account);

        void onListsFilledSuccess();

        /**
         * Empty by default, so a screen that picks birth dates another way need not override it.
         */
        default void initBirthAdapters(List<CharSequence> days, List<CharSequence> months, List<CharSequence> years) {

        }

        default void onPasswordChanged() {

        }
    }

    /**
     * Presenter methods are package-private, so only screens in this package call them.
     */
    abstract class Presenter extends BasePresenter {
        abstract void requestChangeImage(boolean isCoverImage, Uri uri);

        abstract void requestGetAccount();

        abstract void requestSaveAccount(Account account);

        abstract void requestChangePassword(String oldPassword, String newPassword);

        abstract void addEditedOwnerModel(REditOwnerModel account);

        abstract void fillSpinnerLists();

        abstract List<CharSequence> getMonthList();

        abstract List<CharSequence> getDayList();

        abstract List<CharSequence> getYearList();

        /**
         * The getPositionBy methods map a birthday to a list index, and the ByPosition methods map
         * an index back to a value. SubstanceEditProfileFragment passes getMonthByPosition's
         * result to withMonthOfYear, so that value must be a month number from 1 to 12.
         */
        abstract int getPositionByMonth(DateTime profileBirthday);

        abstract int getPositionByDay(DateTime profileBirthday);

        abstract int getPositionByYear(DateTime profileBirthday);

        abstract int getMonthByPosition(int position);

        abstract int getDayByPosition(int position);

        abstract int getYearByPosition(int position);

        abstract boolean isListsFilled();
    }
}
