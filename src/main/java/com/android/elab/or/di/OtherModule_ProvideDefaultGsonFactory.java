package com.android.elab.or.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the default Gson. It caches nothing, and each get() calls into the module.
 */
public final class OtherModule_ProvideDefaultGsonFactory implements Factory<Gson> {
  private final OtherModule module;

  public OtherModule_ProvideDefaultGsonFactory(OtherModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideDefaultGson(module);
  }

  public static OtherModule_ProvideDefaultGsonFactory create(OtherModule module) {
    return new OtherModule_ProvideDefaultGsonFactory(module);
  }

  public static Gson provideDefaultGson(OtherModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultGson());
  }
}
