package com.android.elab.or.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ELabORViewModel_HiltModules {
  private ELabORViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its fully qualified class name. This key
     * must equal the string KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey("com.android.elab.or.vm.ELabORViewModel")
    public abstract ViewModel binds(ELabORViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name key to the set of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.android.elab.or.vm.ELabORViewModel";
    }
  }
}
