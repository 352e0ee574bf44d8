/*
 * Injects a PeriodicalListPresenter into PeriodicalListFragment. The Builder gathers a
 * PeriodicalModule and an ApplicationComponent, and build() verifies both and constructs the
 * component. Each inject call hands the fragment, and the presenter from one caching provider, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PeriodicalModule;
import com.peltanix.science.injector.modules.PeriodicalModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.me.periodical.PeriodicalListFragment;
import com.peltanix.science.ui.me.periodical.PeriodicalListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPeriodicalComponent implements PeriodicalComponent {
  // Holds the module factory behind DoubleCheck: three inject calls on one component run the
  // factory once and pass the same presenter three times.
  private Provider<PeriodicalListPresenter> provideDetailPresenterProvider;

  private DaggerPeriodicalComponent(PeriodicalModule periodicalModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(periodicalModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final PeriodicalModule periodicalModuleParam,
      final ApplicationComponent applicationComponent) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            PeriodicalModule_ProvideDetailPresenterFactory.create(periodicalModuleParam));
  }

  @Override
  public void inject(PeriodicalListFragment periodicalListFragment) {
    injectPeriodicalListFragment(periodicalListFragment);
  }

  // Returns the same fragment it received, after the presenter has been passed in.
  private PeriodicalListFragment injectPeriodicalListFragment(PeriodicalListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PeriodicalModule periodicalModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder can be obtained only through builder(), and its fields start as null
     * until the setters run.
     */
    private Builder() {}

    public Builder periodicalModule(PeriodicalModule periodicalModule) {
      // A null module throws NullPointerException now; repeating the call keeps only the latest
      // module.
      this.periodicalModule = Preconditions.checkNotNull(periodicalModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PeriodicalComponent build() {
      // Order matters for the error: with neither value set, the IllegalStateException names
      // PeriodicalModule.
      Preconditions.checkBuilderRequirement(periodicalModule, PeriodicalModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPeriodicalComponent(periodicalModule, applicationComponent);
    }
  }
}
