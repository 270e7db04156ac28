/*
 * Shows and edits the account's notification flag, language and currency, and hands loading,
 * saving and currency index conversion to a MySettingsPresenter. Loading starts in onViewCreated
 * and again on swipe refresh; the presenter answers through onGetAccountSuccess or
 * onGetAccountError, and the result fills the checkbox and spinners. Saving reads the widgets into
 * a new settings object and compares it with the last known settings. It asks the presenter to
 * send the object only when the two differ. Work to finish a save is wrapped in a Runnable and
 * handed to a delayed executor. onPause cancels that executor, and onResume hands the Runnable
 * over again while it is still pending.
 */
package com.ralvevex.app4362.fragment.account.mysettings;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.account.AccountSettings;
import com.ralvevex.app4362.model.settings.AccountLanguage;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ConfigurationHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.LanguageUtils;
import com.ralvevex.app4362.util.PendingUIExecutor;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.stylefactory.CheckboxStyleFactory;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MySettingsFragment extends BaseFragment implements MySettingsContract.View {

    public static final String TAG = "MySettingsFragment";

    @BindString(R.string.MY_SETTINGS)
    String mTitle;

    @BindView(com.google.android.gms.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.status_bar_item)
    View mStatusBar;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;
    @BindView(R.id.settings_swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.save_account)
    CircularProgressButton mSaveAccountButton;
    @BindView(R.id.notification_check)
    AppCompatCheckBox mNotificationCheck;
    @BindView(R.id.language_spinner)
    Spinner mLanguageSpinner;
    @BindView(R.id.currency_label)
    View mCurrencyLabel;
    @BindView(R.id.currency_spinner)
    Spinner mCurrencySpinner;

    /**
     * Language choices for the spinner. The list stays empty until initLanguages runs from the
     * configuration check, and getDefaultLanguage searches only this list.
     */
    private List<AccountLanguage> mLanguages;

    private MenuController mMenuController;
    private MySettingsContract.Presenter mPresenter;

    /**
     * Settings as last loaded, replaced on each successful load. It is the comparison base when no
     * account was restored, and it supplies the currency id when there are no currencies.
     */
    private AccountSettings mSettings;
    /**
     * Settings built from the widgets at save time; the success runnable reads them again to
     * decide whether the language changed.
     */
    private AccountSettings mEditedSettings;
    /**
     * Restored once in onViewCreated; when non-null, its settings rather than mSettings are what a
     * save compares against.
     */
    private Account mAccount;
    private String mDeviceId;
    /**
     * Language the spinner starts on after a load, which is the system-locale language; a save
     * that picks a different one recreates the activity.
     */
    private AccountLanguage mInitialLanguage;

    /**
     * Holds the save-completion work until it runs; each runnable clears this field as its last
     * step, so a non-null value means the work has not finished.
     */
    private Runnable mPendingRunnable;
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);

    /**
     * Swipe-to-refresh reloads through the same presenter path as the first load, using the device
     * id read in onViewCreated.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mPresenter.requestGetAccountSettings(mDeviceId);
        }
    };

    public static MySettingsFragment newInstance() {
        MySettingsFragment mySettingsFragment = new MySettingsFragment();
        mySettingsFragment.setArguments(new Bundle());
        return mySettingsFragment;
    }

    public MySettingsFragment() {
        mLanguages = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_my_settings, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);

        mPresenter = new MySettingsPresenter(this, mMenuController);

        mAccount = mMenuController.getAccountManager().restoreAccount();

        mRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        mSaveAccountButton.setIndeterminateProgressMode(true);
        mSaveAccountButton.setFilledStyle(mMenuController.getBrandColor());

        StateListDrawable drawable = CheckboxStyleFactory.blueberryCheckbox(getContext(), mMenuController.getBrandColor());
        mNotificationCheck.setButtonDrawable(drawable);

        // Every load and save request carries this id, so it must be set before the first request
        // below.
        mDeviceId = UniqueDeviceIdentifierProvider.get(getContext());

        // Both callbacks fill mLanguages, so the language list is loaded whichever way the
        // configuration check ends.
        ConfigurationHelper.checkConfiguration(false, this::initLanguages, this::initLanguages);

        mPresenter.requestGetAccountSettings(mDeviceId);
    }

    private void initLanguages() {
        mLanguages = LanguageUtils.getLanguageCodes();
    }

    @Override
    public void onGetAccountSuccess(AccountSettings settings, boolean currenciesEmpty) {
        Timber.d("onGetAccountSuccess, " + settings);
        mRefreshLayout.setRefreshing(false);
        mContentContainer.setVisibility(View.VISIBLE);
        mSettings = settings;

        initView(currenciesEmpty);
    }

    @Override
    public void onGetAccountError(Integer errorCode, String errorMessage) {
        Timber.e("onGetAccountError");
        mRefreshLayout.setRefreshing(false);
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
    }

    /**
     * Fills the widgets from mSettings; currenciesEmpty comes from the presenter's currency
     * manager and decides whether the currency row is shown.
     */
    private void initView(boolean currenciesEmpty) {
        boolean showNotification = mSettings.showNotifications();
        mNotificationCheck.setChecked(showNotification);

        mInitialLanguage = mSettings.language();

        mInitialLanguage = mSettings.language();
        // The language shown is the one matching the device locale, not the stored one, and
        // mSettings is changed to match, so a later save compares against the locale language.
        // Example: stored fr with system code en makes both mInitialLanguage and mSettings take
        // the entry found for en.
        AccountLanguage defaultLanguage = getDefaultLanguage();
        if (!mInitialLanguage.equals(defaultLanguage)) {
            mInitialLanguage = defaultLanguage;
            mSettings.setLanguage(mInitialLanguage);
        }

        initLanguageSpinner();

        // With no currencies, the spinner and its label are hidden and never get an adapter;
        // saving then relies on the presenter returning the loaded currency id instead of reading
        // a position.
        if (currenciesEmpty) {
            mCurrencySpinner.setVisibility(View.GONE);
            mCurrencyLabel.setVisibility(View.GONE);
        } else {
            initCurrencySpinner(mSettings.currencyId());
        }
    }

    /**
     * Finds the entry in mLanguages whose short name matches the device locale's language code,
     * such as en.
     */
    private AccountLanguage getDefaultLanguage() {
        String systemLanguageCode = Locale.getDefault().getLanguage();
        return LanguageUtils.getLanguageByShortName(systemLanguageCode, mLanguages);
    }

    @Override
    public void onSaveAccountSuccess() {
        Timber.d("onSaveAccountSuccess");

        // The button shows success at once, while the toast, the optional activity recreate and
        // the move to the home page wait in the runnable.
        mSaveAccountButton.setProgressSuccess();

        mPendingRunnable = () -> {
            ShowToastHelper.show(getContext(), R.string.YOUR_SETTINGS_ARE_SAVED, ToastType.SUCCESS);

            // The comparison is with the language shown after the load, not the stored one, so the
            // activity is recreated only when the user changed the spinner.
            if (!mInitialLanguage.equals(mEditedSettings.language())) {
                getActivity().recreate();
            }

            mMenuController.getNavigationController().goHomePage();
            mPendingRunnable = null;
        };
        // The runnable is stored in mPendingRunnable first, so onResume can hand it over again if
        // a pause cancelled it.
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    @Override
    public void onSaveAccountError(Integer errorCode, String errorMessage) {
        Timber.e("onSaveAccountError");

        mPendingRunnable = () -> {
            // Unlike the success path, the button's error state is also deferred into the
            // runnable.
            mSaveAccountButton.setProgressError();
            ErrorHelper.showToast(getContext(), errorCode, errorMessage);
            mPendingRunnable = null;
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");

        String serverTitle = mPresenter.serverScreenTitle();
        // A non-empty navigation title from the presenter overrides the bound MY_SETTINGS string.
        mToolbar.setTitle(Utils.isEmpty(serverTitle) ? mTitle : serverTitle);

        // Restarts save-completion work that onPause cancelled before it finished.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.runPending(mPendingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");

        // Cancels only when work is pending; the runnable stays stored so onResume can start it
        // again.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.cancel();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    private void initSpinnerAdapter(Spinner spinner, List<String> list, int position) {
        spinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list));
        spinner.setSelection(position);
    }

    private void initLanguageSpinnerAdapter(Spinner spinner, List<AccountLanguage> list) {
        spinner.setAdapter(new AccountLanguageAdapter(getActivity(), android.R.layout.simple_list_item_1, list));
        // Selection is by position in mLanguages, so the adapter must be built on that same list.
        spinner.setSelection(mLanguages.indexOf(mInitialLanguage));
    }

    private void initLanguageSpinner() {
        initLanguageSpinnerAdapter(mLanguageSpinner, mLanguages);
    }

    private void initCurrencySpinner(int currencyId) {
        // The presenter turns the stored currency id into a list position; saving turns the
        // selected position back into an id through toCurrencyId.
        initSpinnerAdapter(mCurrencySpinner, mPresenter.currencyCodes(), mPresenter.toSpinnerId(currencyId));
    }

    @OnClick(R.id.save_account)
    public void onSaveAccountClicked() {
        Timber.d("onSaveAccountClicked");
        requestSaveAccount();
    }

    private void updateAccountSettings() {
        Timber.d("updateAccountObject");

        // it's prepared to saving in db notification switch value, language and currency values for future validation
        mEditedSettings = new AccountSettings();

        // AccountLanguageAdapter supplies the items, so the selected item is an AccountLanguage.
        AccountLanguage selectedLanguage = (AccountLanguage) mLanguageSpinner.getSelectedItem();

        mEditedSettings.setShowNotifications(mNotificationCheck.isChecked());
        mEditedSettings.setLanguage(selectedLanguage);

        // When there are no currencies the spinner was never filled, so the presenter ignores the
        // position and keeps mSettings' currency id.
        int currencyId = mPresenter.toCurrencyId(mSettings.currencyId(), mCurrencySpinner.getSelectedItemPosition());
        mEditedSettings.setCurrencyId(currencyId);
    }


    private void requestSaveAccount() {
        Timber.d("requestSaveAccount");

        updateAccountSettings();
        mSaveAccountButton.setProgressStart();
        // Uses the restored account's settings as the baseline and falls back to mSettings only
        // when no account was restored.
        AccountSettings comparableSettings = mAccount != null ? mAccount.settings() : mSettings;
        requestUpdateAccountSettingsIfNeed(comparableSettings);
    }

    private void requestUpdateAccountSettingsIfNeed(AccountSettings settings) {
        // Equal settings skip the network and go straight to the success path, so the button still
        // completes and the user is taken home.
        if (!settings.equals(mEditedSettings)) {
            mPresenter.requestSaveAccountSettings(mEditedSettings, mDeviceId);
        } else {
            onSaveAccountSuccess();
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    // helpers
    private static class AccountLanguageAdapter extends ArrayAdapter<AccountLanguage> {

        private final LayoutInflater mInflater;
        private final int mResource;
        private final List<AccountLanguage> mItems;

        /**
         * Builds a fresh row for both the closed spinner and its dropdown and shows each
         * language's full name; convertView is never reused.
         */
        AccountLanguageAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<AccountLanguage> objects) {
            super(context, resource, 0, objects);
            mInflater = LayoutInflater.from(context);
            mResource = resource;
            mItems = objects;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        private View createItemView(int position, ViewGroup parent) {
            // The row layout must contain a TextView with id android.R.id.text1, as
            // simple_list_item_1 does.
            final View view = mInflater.inflate(mResource, parent, false);
            AccountLanguage item = mItems.get(position);

            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(item.getLanguageFullName());
            return view;
        }
    }
}
