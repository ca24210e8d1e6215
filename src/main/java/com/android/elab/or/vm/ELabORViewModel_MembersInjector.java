package com.android.elab.or.vm;

import com.android.elab.or.domain.AccountRestService;
import com.android.elab.or.domain.ELabORRestService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the two service fields directly, so those fields must stay visible to this package.
 */
public final class ELabORViewModel_MembersInjector implements MembersInjector<ELabORViewModel> {
  private final Provider<ELabORRestService> eLabORRestServiceProvider;

  private final Provider<AccountRestService> accountRestServiceProvider;

  public ELabORViewModel_MembersInjector(Provider<ELabORRestService> eLabORRestServiceProvider,
      Provider<AccountRestService> accountRestServiceProvider) {
    this.eLabORRestServiceProvider = eLabORRestServiceProvider;
    this.accountRestServiceProvider = accountRestServiceProvider;
  }

  public static MembersInjector<ELabORViewModel> create(
      Provider<ELabORRestService> eLabORRestServiceProvider,
      Provider<AccountRestService> accountRestServiceProvider) {
    return new ELabORViewModel_MembersInjector(eLabORRestServiceProvider, accountRestServiceProvider);
  }

  @Override
  public void injectMembers(ELabORViewModel instance) {
    // Injects ELabORRestService first, then AccountRestService. Each call takes a new value from
    // its provider.
    injectELabORRestService(instance, eLabORRestServiceProvider.get());
    injectAccountRestService(instance, accountRestServiceProvider.get());
  }

  /**
   * Static so the factory can inject without creating an injector instance.
   */
  public static void injectELabORRestService(ELabORViewModel instance,
      ELabORRestService eLabORRestService) {
    instance.eLabORRestService = eLabORRestService;
  }

  public static void injectAccountRestService(ELabORViewModel instance,
      AccountRestService accountRestService) {
    instance.accountRestService = accountRestService;
  }
}
