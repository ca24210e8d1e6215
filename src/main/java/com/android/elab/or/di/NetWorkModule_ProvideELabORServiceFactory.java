package com.android.elab.or.di;

import com.android.elab.or.domain.ELabORRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for ELabORRestService. It holds no instance, and every get() asks the module for
 * a new result.
 */
public final class NetWorkModule_ProvideELabORServiceFactory implements Factory<ELabORRestService> {
  private final NetWorkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetWorkModule_ProvideELabORServiceFactory(NetWorkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ELabORRestService get() {
    // The client provider is queried on every get(), not captured when the factory is created.
    return provideELabORService(module, okHttpClientProvider.get());
  }

  public static NetWorkModule_ProvideELabORServiceFactory create(NetWorkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetWorkModule_ProvideELabORServiceFactory(module, okHttpClientProvider);
  }

  public static ELabORRestService provideELabORService(NetWorkModule instance,
      OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideELabORService(okHttpClient));
  }
}
