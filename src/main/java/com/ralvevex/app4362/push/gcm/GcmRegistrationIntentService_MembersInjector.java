/*
 * Sets the package-visible mRequestManager field of GcmRegistrationIntentService from a Provider.
 * injectMembers first rejects a null instance with a NullPointerException and then assigns. The
 * static injectMRequestManager makes the same assignment without that check. Each call takes a new
 * get() from the provider, so whether services share one RequestManager depends on the provider.
 */
package com.ralvevex.app4362.push.gcm;

import com.ralvevex.app4362.component.network.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmRegistrationIntentService_MembersInjector
    implements MembersInjector<GcmRegistrationIntentService> {
  private final Provider<RequestManager> mRequestManagerProvider;

  public GcmRegistrationIntentService_MembersInjector(
      Provider<RequestManager> mRequestManagerProvider) {
    this.mRequestManagerProvider = mRequestManagerProvider;
  }

  public static MembersInjector<GcmRegistrationIntentService> create(
      Provider<RequestManager> mRequestManagerProvider) {
    return new GcmRegistrationIntentService_MembersInjector(mRequestManagerProvider);
  }

  @Override
  public void injectMembers(GcmRegistrationIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRequestManager = mRequestManagerProvider.get();
  }

  public static void injectMRequestManager(
      GcmRegistrationIntentService instance, Provider<RequestManager> mRequestManagerProvider) {
    instance.mRequestManager = mRequestManagerProvider.get();
  }
}
