/*
 * Account screen wrapper that hides its root, places a UserLoginFragment in its child container on
 * start, and then shows the root, passing along which screen was requested. When login completes
 * it pops itself off the activity back stack. For the edit-profile and settings entries it then
 * navigates to that screen, and it registers the device token in every case. If an account already
 * exists on resume it pops right away. Popping is gated by a flag that is cleared once state is
 * saved, because back-stack operations after onSaveInstanceState throw.
 */
package com.ralvevex.app4362.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.listener.OnBackPressListener;

import timber.log.Timber;

public class MyAccountFragment extends Fragment implements OnDrawerOptionEnabled, OnLoginCompletedListener, OnBackPressListener {
	
	private static final String SCREEN_TO_SHOW_EXTRA = "SCREEN_TO_SHOW_EXTRA";
	public static final int SHOW_LOGIN = 0;
	public static final int SHOW_SIGN_UP = 1;
	public static final int SHOW_EDIT_PROFILE = 2;
	public static final int SHOW_MY_SETTINGS = 3;
	public static final String TAG = MyAccountFragment.class.getSimpleName();
	public static final int DELAY_MILLIS = 500;
	
	private MenuController mMenuController;
	private AppCompatActivity mActivity;
	private View mRoot;
	private int mScreenToShow;
	private boolean mIsAbleToPopFragment;
	
	public static MyAccountFragment newLoginInstance() {
		return newInstance(SHOW_LOGIN);
	}

	public static MyAccountFragment newSignUpInstance() {
		return newInstance(SHOW_SIGN_UP);
	}
	
	public static MyAccountFragment newEditProfileInstance() {
		return newInstance(SHOW_EDIT_PROFILE);
	}
	
	public static MyAccountFragment newMySettingsInstance() {
		return newInstance(SHOW_MY_SETTINGS);
	}
	
	/**
	 * The requested screen goes into the arguments so it survives recreation; onStart reads it
	 * back and falls back to SHOW_MY_SETTINGS when it is absent.
	 */
	private static MyAccountFragment newInstance(Integer screenToShow) {
		MyAccountFragment instance = new MyAccountFragment();
		Bundle args = new Bundle();
		args.putInt(SCREEN_TO_SHOW_EXTRA, screenToShow);
		instance.setArguments(args);
		return instance;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Timber.d("onAttach"); //$NON-NLS-1$
		
		mActivity = (AppCompatActivity)activity;
		mMenuController = CastHelper.castActivity(activity, MenuController.class);
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Timber.d("onCreateView"); //$NON-NLS-1$
		mRoot = inflater.inflate(R.layout.fragment_my_account, container, false);
		
		// The root stays hidden until onStart has put the login pane in place.
		manageRootVisibility(false);
		ButterKnife.bind(this, mRoot);
		return mRoot;
	}
	
	private void manageRootVisibility(boolean show) {
		mRoot.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Timber.d("onStart"); //$NON-NLS-1$
		
		mScreenToShow = getArguments().getInt(SCREEN_TO_SHOW_EXTRA, SHOW_MY_SETTINGS);
		// commitNowAllowingStateLoss runs the replace synchronously, so the child exists before
		// the root is made visible; each start swaps in a fresh login pane.
		showUserLogin();
		manageRootVisibility(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is set again on every resume, so popping is allowed after an earlier state
		// save. If an account already exists at this point, the fragment removes itself at once.
		mIsAbleToPopFragment = true;
		if (mMenuController.getAccountManager().isAccountExist())
			popFragment();
	}
	
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		mIsAbleToPopFragment = false;
	}
	
	private void showMySettings() {
		Timber.d("showMySettings"); //$NON-NLS-1$
		popFragment();
		mMenuController.getNavigationController().goMySettings();
	}
	
	private void showEditProfile() {
		Timber.d("showEditProfile"); //$NON-NLS-1$
		popFragment();
		mMenuController.getNavigationController().goEditProfile();
	}
	
	private void showUserLogin() {
		Timber.d("showUserLogin"); //$NON-NLS-1$
		UserLoginFragment fragment = UserLoginFragment.newInstance(mScreenToShow, this);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.account_fragment_container, fragment, UserLoginFragment.TAG)
				.commitNowAllowingStateLoss();
	}
	
	@Override
	public void onLoginCompleted() {
		Timber.d("onLoginCompleted"); //$NON-NLS-1$
		// SHOW_LOGIN and SHOW_SIGN_UP only leave. The other two leave and then open their screen.
		switch (mScreenToShow) {
			case SHOW_EDIT_PROFILE:
				showEditProfile();
				break;
			case SHOW_MY_SETTINGS:
				showMySettings();
				break;
			default:
				popFragment();
				break;
		}
		// Runs after the switch for every screen value, including the ones that only pop.
		mMenuController.onRegisterDeviceToken();
	}
	
	private void popFragment() {
		Timber.d("popFragment"); //$NON-NLS-1$
		if (mIsAbleToPopFragment)
			mActivity.getSupportFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
	
	@Override
	public boolean onBackPressed() {
		// Returning true consumes the back press: the user is sent to the home page instead of the
		// back stack being popped.
		mMenuController.getNavigationController().goHomePage();
		return true;
	}

	@Override
	public boolean isDrawerEnabled() {
		return true;
	}
}
