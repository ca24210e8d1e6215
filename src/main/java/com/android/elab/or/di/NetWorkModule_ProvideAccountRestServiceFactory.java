package com.android.elab.or.di;

import com.android.elab.or.domain.AccountRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for AccountRestService. It caches nothing, so every get() builds through the
 * module again.
 */
public final class NetWorkModule_ProvideAccountRestServiceFactory implements Factory<AccountRestService> {
  private final NetWorkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetWorkModule_ProvideAccountRestServiceFactory(NetWorkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AccountRestService get() {
    // The OkHttpClient is fetched from its provider on each call, not once at construction.
    return provideAccountRestService(module, okHttpClientProvider.get());
  }

  public static NetWorkModule_ProvideAccountRestServiceFactory create(NetWorkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetWorkModule_ProvideAccountRestServiceFactory(module, okHttpClientProvider);
  }

  public static AccountRestService provideAccountRestService(NetWorkModule instance,
      OkHttpClient okHttpClient) {
    // A null return from the module method becomes a NullPointerException here and is not handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRestService(okHttpClient));
  }
}
