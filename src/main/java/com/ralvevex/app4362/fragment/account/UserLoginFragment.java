/*
 * Hosts four login panes supplied by the activity's main template (sign-in, sign-up,
 * forgot-password and web social login) and shows one at a time in the login_fragment container.
 * Each go method hides the keyboard, then in one transaction shows its own pane, adding it on
 * first use, and hides every other pane already added. Hidden panes stay attached rather than
 * being replaced. The completion listener is handed to the sign-in, sign-up and social panes when
 * onCreate builds them, which relies on onAttach having set it first. onViewCreated picks the
 * starting pane from the screen argument.
 */
package com.ralvevex.app4362.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.account.forgotpassword.BaseForgotPasswordFragment;
import com.ralvevex.app4362.fragment.account.login.BaseSignInFragment;
import com.ralvevex.app4362.fragment.account.signup.BaseSignUpFragment;
import com.ralvevex.app4362.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.SoftKeyboardUtils;

import timber.log.Timber;

public class UserLoginFragment extends Fragment implements LoginNavigationController {
	
	private static final String SCREEN_TO_SHOW_EXTRA = "SCREEN_TO_SHOW_EXTRA";
	public static final String TAG = UserLoginFragment.class.getSimpleName();
	
	private MenuController mMenuController;
	private BaseSignUpFragment mBaseSignUpFragment;
	private BaseSignInFragment mBaseSignInFragment;
	private BaseForgotPasswordFragment mBaseForgotPasswordFragment;
	private WebSocialLoginFragment mWebSocialLoginFragment;
	private OnLoginCompletedListener mOnLoginCompletedListener;
	
	public static UserLoginFragment newInstance(int screenToShow, OnLoginCompletedListener listener) {
		UserLoginFragment instance = new UserLoginFragment();
		// The listener is stored on the instance rather than in the bundle, so it lasts only as
		// long as this instance does.
		instance.mOnLoginCompletedListener = listener;
		Bundle args = new Bundle();
		args.putInt(SCREEN_TO_SHOW_EXTRA, screenToShow);
		instance.setArguments(args);
		return instance;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMenuController = CastHelper.castActivity(activity, MenuController.class);
		// After recreation the listener field is empty, so it is taken from the host.
		if (mOnLoginCompletedListener == null && getParentFragment() instanceof OnLoginCompletedListener) {
			mOnLoginCompletedListener = (OnLoginCompletedListener) getParentFragment();
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Timber.d("onCreate"); //$NON-NLS-1$
		
		// Every onCreate builds new pane instances from the template; the forgot-password pane is
		// the only one created without the listener.
		mBaseSignInFragment = mMenuController.getMainTemplate().getSignInFragment(mOnLoginCompletedListener);
		mBaseSignUpFragment = mMenuController.getMainTemplate().getSignUpFragment(mOnLoginCompletedListener);
		mBaseForgotPasswordFragment = mMenuController.getMainTemplate().getForgotPasswordFragment();
		mWebSocialLoginFragment = mMenuController.getMainTemplate().getWebSocialLoginFragment(mOnLoginCompletedListener);
	}
	
	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Timber.d("onCreateView"); //$NON-NLS-1$

		View root = inflater.inflate(R.layout.fragment_user_login, container, false);
		ButterKnife.bind(this, root);
		return root;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Timber.d("onViewCreated"); //$NON-NLS-1$
		
		// A missing value falls back to SHOW_LOGIN.
		int screenToShow = getArguments().getInt(SCREEN_TO_SHOW_EXTRA, MyAccountFragment.SHOW_LOGIN);
		// Only SHOW_SIGN_UP opens the sign-up pane. Every other value, edit profile and settings
		// included, starts on sign-in.
		switch (screenToShow) {
			case MyAccountFragment.SHOW_SIGN_UP:
				goSignUp();
				break;
			default:
				goLogin();
				break;
		}
	}
	
	@Override
	public void goLogin() {
		Timber.d("goLogin"); //$NON-NLS-1$
		// Each switch starts by hiding the soft keyboard left open by whichever pane was being
		// typed into.
		SoftKeyboardUtils.hideKeyboard(getActivity());
		getActivity().setTitle(R.string.SIGN_IN);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// isAdded chooses between show and add: the first visit adds the pane under its tag, and
		// later visits only unhide it.
		if (mBaseSignInFragment.isAdded()) {
			transaction.show(mBaseSignInFragment);
		} else {
			transaction.add(R.id.login_fragment, mBaseSignInFragment, BaseSignInFragment.getTAG());
		}
		if (mBaseSignUpFragment.isAdded()) {
			transaction.hide(mBaseSignUpFragment);
		}
		if (mBaseForgotPasswordFragment.isAdded()) {
			transaction.hide(mBaseForgotPasswordFragment);
		}
		if (mWebSocialLoginFragment.isAdded()) {
			transaction.hide(mWebSocialLoginFragment);
		}
		// commit is queued, so the switch takes effect on a later pass of the main thread rather
		// than before goLogin returns.
		transaction.commit();
	}
	
	@Override
	public void goSignUp() {
		Timber.d("goSignUp"); //$NON-NLS-1$
		SoftKeyboardUtils.hideKeyboard(getActivity());
		// Sign-up sets its own title; for example, coming from sign-in the title changes from
		// SIGN_IN to SIGN_UP.
		getActivity().setTitle(R.string.SIGN_UP);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		if (mBaseSignInFragment.isAdded()) {
			transaction.hide(mBaseSignInFragment);
		}
		if (mBaseSignUpFragment.isAdded()) {
			transaction.show(mBaseSignUpFragment);
		} else {
			transaction.add(R.id.login_fragment, mBaseSignUpFragment, BaseSignUpFragment.getTAG());
		}
		if (mBaseForgotPasswordFragment.isAdded()) {
			transaction.hide(mBaseForgotPasswordFragment);
		}
		if (mWebSocialLoginFragment.isAdded()) {
			transaction.hide(mWebSocialLoginFragment);
		}
		transaction.commit();
	}
	
	@Override
	public void goForgetPassword() {
		Timber.d("goForgetPassword"); //$NON-NLS-1$
		// Unlike sign-in and sign-up, this switch leaves the activity title as the previous pane
		// set it.
		SoftKeyboardUtils.hideKeyboard(getActivity());
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		if (mBaseSignInFragment.isAdded()) {
			transaction.hide(mBaseSignInFragment);
		}
		if (mBaseSignUpFragment.isAdded()) {
			transaction.hide(mBaseSignUpFragment);
		}
		if (mBaseForgotPasswordFragment.isAdded()) {
			transaction.show(mBaseForgotPasswordFragment);
		} else {
			transaction.add(R.id.login_fragment, mBaseForgotPasswordFragment, BaseForgotPasswordFragment.getTAG());
		}
		if (mWebSocialLoginFragment.isAdded()) {
			transaction.hide(mWebSocialLoginFragment);
		}
		transaction.commit();
	}
	
	@Override
	public void goSocialLogin(int socialNetworkType) {
		Timber.d("goSocialLogin"); //$NON-NLS-1$
		SoftKeyboardUtils.hideKeyboard(getActivity());
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// The social pane hides the other three panes and, like forgot-password, leaves the title
		// as it was.
		if (mBaseSignInFragment.isAdded()) {
			transaction.hide(mBaseSignInFragment);
		}
		if (mBaseSignUpFragment.isAdded()) {
			transaction.hide(mBaseSignUpFragment);
		}
		if (mBaseForgotPasswordFragment.isAdded()) {
			transaction.hide(mBaseForgotPasswordFragment);
		}
		if (mWebSocialLoginFragment.isAdded()) {
			transaction.show(mWebSocialLoginFragment);
		} else {
			transaction.add(R.id.login_fragment, mWebSocialLoginFragment, WebSocialLoginFragment.TAG);
		}
		transaction.commit();
		// The network type is passed straight to the held pane instance; the commit above is
		// queued, so this call does not wait for the pane to be attached.
		mWebSocialLoginFragment.loadSocialLogin(socialNetworkType);
	}
}
