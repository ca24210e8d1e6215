package com.android.elab.or.di;

import com.tencent.mmkv.MMKV;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the default MMKV instance. It holds nothing, and each get() calls into the
 * module.
 */
public final class OtherModule_ProvideDefaultMMKVFactory implements Factory<MMKV> {
  private final OtherModule module;

  public OtherModule_ProvideDefaultMMKVFactory(OtherModule module) {
    this.module = module;
  }

  @Override
  public MMKV get() {
    return provideDefaultMMKV(module);
  }

  public static OtherModule_ProvideDefaultMMKVFactory create(OtherModule module) {
    return new OtherModule_ProvideDefaultMMKVFactory(module);
  }

  public static MMKV provideDefaultMMKV(OtherModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultMMKV());
  }
}
