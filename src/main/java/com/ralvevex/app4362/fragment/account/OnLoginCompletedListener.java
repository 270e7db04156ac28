/*
 * Single callback that login panes receive to report a completed login.
 */
package com.ralvevex.app4362.fragment.account;

public interface OnLoginCompletedListener {
	
	void onLoginCompleted();
}
