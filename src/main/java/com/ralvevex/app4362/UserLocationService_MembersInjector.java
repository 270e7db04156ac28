/*
 * Copies a RequestManager from the provider into the service's package-visible field. The
 * provider's get() is called on every injection, so whether services share one RequestManager is
 * decided by that provider. The static injectMRequestManager does the same assignment without an
 * instance of this class.
 */
package com.ralvevex.app4362;

import com.ralvevex.app4362.component.network.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLocationService_MembersInjector implements MembersInjector<UserLocationService> {
  private final Provider<RequestManager> mRequestManagerProvider;

  public UserLocationService_MembersInjector(Provider<RequestManager> mRequestManagerProvider) {
    this.mRequestManagerProvider = mRequestManagerProvider;
  }

  public static MembersInjector<UserLocationService> create(
      Provider<RequestManager> mRequestManagerProvider) {
    return new UserLocationService_MembersInjector(mRequestManagerProvider);
  }

  @Override
  public void injectMembers(UserLocationService instance) {
    // A null service fails at once, rather than later in the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRequestManager = mRequestManagerProvider.get();
  }

  /**
   * Skips the null check that injectMembers does, so a null instance ends in a
   * NullPointerException at the assignment.
   */
  public static void injectMRequestManager(
      UserLocationService instance, Provider<RequestManager> mRequestManagerProvider) {
    instance.mRequestManager = mRequestManagerProvider.get();
  }
}
