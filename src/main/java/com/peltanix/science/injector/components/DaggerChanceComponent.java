/*
 * Implements ChanceComponent for a fragment: the Builder takes a ChanceModule and an
 * ApplicationComponent, build checks both were set, and initialize caches the module's presenter
 * factory in a DoubleCheck provider. inject passes the cached presenter to
 * BaseFragment_MembersInjector.injectMPresenter, so every ChanceFragment injected through one
 * component shares one ChancePresenter, and a separately built component yields a separate one.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ChanceModule;
import com.peltanix.science.injector.modules.ChanceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.contacts.chance.ChanceFragment;
import com.peltanix.science.ui.contacts.chance.ChancePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChanceComponent implements ChanceComponent {
  /**
   * The first get() runs the module factory and stores the presenter, and later get() calls return
   * it unchanged.
   */
  private Provider<ChancePresenter> provideDetailPresenterProvider;

  private DaggerChanceComponent(ChanceModule chanceModuleParam, ApplicationComponent applicationComponent) {
    initialize(chanceModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChanceModule chanceModuleParam, final ApplicationComponent applicationComponent) {
    // DoubleCheck gives the fragment scope its effect; without it a second inject would receive a
    // new presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(ChanceModule_ProvideDetailPresenterFactory.create(chanceModuleParam));
  }


  @Override
  public void inject(ChanceFragment mContext) {
    injectChanceFragment(mContext);
  }

  /**
   * Uses the fragment-side members injector, and the presenter is created on the first inject, not
   * when the component is built.
   */
  private ChanceFragment injectChanceFragment(ChanceFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChanceModule chanceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder chanceModule(ChanceModule chanceModule) {
      // Rejects null immediately with NullPointerException.
      this.chanceModule = Preconditions.checkNotNull(chanceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A setter that was never called makes checkBuilderRequirement throw IllegalStateException
     * naming that missing class.
     */
    public ChanceComponent build() {
      Preconditions.checkBuilderRequirement(chanceModule, ChanceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerChanceComponent(chanceModule, applicationComponent);
    }
  }
}
