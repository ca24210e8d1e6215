package com.android.elab.or.vm;

import com.android.elab.or.domain.AccountRestService;
import com.android.elab.or.domain.ELabORRestService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ELabORViewModel with its no-arg constructor, then sets both service fields through the
 * members injector. The fields are unset until get() returns.
 */
public final class ELabORViewModel_Factory implements Factory<ELabORViewModel> {
  private final Provider<ELabORRestService> eLabORRestServiceProvider;

  private final Provider<AccountRestService> accountRestServiceProvider;

  public ELabORViewModel_Factory(Provider<ELabORRestService> eLabORRestServiceProvider,
      Provider<AccountRestService> accountRestServiceProvider) {
    this.eLabORRestServiceProvider = eLabORRestServiceProvider;
    this.accountRestServiceProvider = accountRestServiceProvider;
  }

  @Override
  public ELabORViewModel get() {
    // Each get() asks both providers again, so whether the services are shared depends on the
    // providers' scope.
    ELabORViewModel instance = newInstance();
    ELabORViewModel_MembersInjector.injectELabORRestService(instance, eLabORRestServiceProvider.get());
    ELabORViewModel_MembersInjector.injectAccountRestService(instance, accountRestServiceProvider.get());
    return instance;
  }

  public static ELabORViewModel_Factory create(
      Provider<ELabORRestService> eLabORRestServiceProvider,
      Provider<AccountRestService> accountRestServiceProvider) {
    return new ELabORViewModel_Factory(eLabORRestServiceProvider, accountRestServiceProvider);
  }

  /**
   * Creates the view model without injection, so callers must set both service fields themselves.
   */
  public static ELabORViewModel newInstance() {
    return new ELabORViewModel();
  }
}
