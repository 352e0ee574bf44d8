/*
 * Gives a CooperativeJournalFragment its CooperativeJournalPresenter. The Builder gathers a
 * CooperativeJournalModule and an ApplicationComponent and refuses to build until both are
 * present. The private constructor then creates a cached presenter provider.
 * inject(CooperativeJournalFragment) hands that provider's single presenter to each fragment
 * passed in.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CooperativeJournalModule;
import com.peltanix.science.injector.modules.CooperativeJournalModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.cooperative_journal.CooperativeJournalFragment;
import com.peltanix.science.ui.cooperative_journal.CooperativeJournalPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCooperativeJournalComponent implements CooperativeJournalComponent {
  /**
   * Holds the memoized presenter source for this component. It is written only in initialize,
   * before any inject call is possible.
   */
  private Provider<CooperativeJournalPresenter> provideDetailPresenterProvider;

  private DaggerCooperativeJournalComponent(
      CooperativeJournalModule cooperativeJournalModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(cooperativeJournalModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final CooperativeJournalModule cooperativeJournalModuleParam,
      final ApplicationComponent applicationComponent) {
    // The factory turns the module into a presenter source. DoubleCheck makes the first get()
    // create the presenter, and every later get() return that same instance, so one component
    // never creates a second presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            CooperativeJournalModule_ProvideDetailPresenterFactory.create(
                cooperativeJournalModuleParam));
  }

  @Override
  public void inject(CooperativeJournalFragment mContext) {
    injectCooperativeJournalFragment(mContext);
  }

  private CooperativeJournalFragment injectCooperativeJournalFragment(
      CooperativeJournalFragment instance) {
    // Assigns the presenter to the fragment's mPresenter field. The fragment receives no other
    // field in this method.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CooperativeJournalModule cooperativeJournalModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder cooperativeJournalModule(
        CooperativeJournalModule cooperativeJournalModule) {
      // Null fails immediately with NullPointerException. A repeated call replaces the stored
      // module.
      this.cooperativeJournalModule = Preconditions.checkNotNull(cooperativeJournalModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CooperativeJournalComponent build() {
      // Each missing builder value makes build() throw IllegalStateException, which names the
      // missing class.
      Preconditions.checkBuilderRequirement(
          cooperativeJournalModule, CooperativeJournalModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCooperativeJournalComponent(
          cooperativeJournalModule, applicationComponent);
    }
  }
}
