/*
 * Provides the application Context through a Dagger component. The Builder must receive an
 * ApplicationModule before build(). The constructor then wraps the module's context factory in
 * DoubleCheck, and getContext reads through that wrapper.
 */
package com.peltanix.science.injector.components;

import android.content.Context;

import com.peltanix.science.injector.modules.ApplicationModule;
import com.peltanix.science.injector.modules.ApplicationModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent. Create it only through builder(), because the constructor is
 * private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Singleton scope: wrapped in DoubleCheck, so every getContext call gets the same Context.
   */
  private Provider<Context> provideApplicationContextProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    initialize(applicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    // DoubleCheck calls the factory only on the first get, with locking, so even concurrent first
    // calls end with one Context.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
  }

  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException here rather than later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException naming ApplicationModule if applicationModule(...) was never
      // called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
