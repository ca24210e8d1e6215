package com.android.elab.or.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so one shared instance serves all callers. The holder class creates it on the first
 * create().
 */
public final class ELabORViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ELabORViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(ELabORViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ELabORViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ELabORViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
