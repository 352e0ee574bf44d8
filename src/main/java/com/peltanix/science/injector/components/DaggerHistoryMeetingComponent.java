/*
 * Supplies HistoryMeetingListFragment with a HistoryMeetingPresenter. A Builder collects a
 * HistoryMeetingModule and an ApplicationComponent, and build() refuses to proceed unless both
 * were given. The constructor then makes a DoubleCheck provider over the module's presenter
 * factory. inject(fragment) reads that provider and passes the presenter to
 * BaseFragment_MembersInjector, so the presenter is assigned through the fragment base class
 * rather than an activity base. One component yields one presenter, however many fragments it
 * injects.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.HistoryMeetingModule;
import com.peltanix.science.injector.modules.HistoryMeetingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.home.HistoryMeetingListFragment;
import com.peltanix.science.ui.home.HistoryMeetingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerHistoryMeetingComponent implements HistoryMeetingComponent {
  /**
   * Null until initialize runs; after that, get() creates the presenter once through the module
   * factory and then returns the cached object.
   */
  private Provider<HistoryMeetingPresenter> provideDetailPresenterProvider;

  private DaggerHistoryMeetingComponent(
      HistoryMeetingModule historyMeetingModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(historyMeetingModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final HistoryMeetingModule historyMeetingModuleParam,
      final ApplicationComponent applicationComponent) {

    // Assigned during construction because injectHistoryMeetingListFragment dereferences this
    // field directly.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            HistoryMeetingModule_ProvideDetailPresenterFactory.create(historyMeetingModuleParam));
  }

  @Override
  public void inject(HistoryMeetingListFragment historyMeetingListFragment) {
    injectHistoryMeetingListFragment(historyMeetingListFragment);
  }

  /**
   * Assigns the shared presenter through the fragment members injector and returns the same
   * instance; inject discards the return value.
   */
  private HistoryMeetingListFragment injectHistoryMeetingListFragment(
      HistoryMeetingListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HistoryMeetingModule historyMeetingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder historyMeetingModule(HistoryMeetingModule historyMeetingModule) {
      // Passing null throws NullPointerException here instead of leaving the field unset.
      this.historyMeetingModule = Preconditions.checkNotNull(historyMeetingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public HistoryMeetingComponent build() {
      // Each check throws IllegalStateException naming the class whose setter was never called,
      // before any component is built.
      Preconditions.checkBuilderRequirement(historyMeetingModule, HistoryMeetingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHistoryMeetingComponent(historyMeetingModule, applicationComponent);
    }
  }
}
