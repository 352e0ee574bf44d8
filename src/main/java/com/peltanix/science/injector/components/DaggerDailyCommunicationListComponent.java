/*
 * Gives a DailyCommunicationListActivity its DailyCommunicationListPresenter. The call order is
 * builder(), then setters for a DailyCommunicationListModule and an ApplicationComponent, then
 * build(), then inject for each activity. build() checks both values and passes them to the
 * constructor, which prepares a memoized presenter provider. Every inject on that component reads
 * the same provider, so its activities share one presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.DailyCommunicationListModule;
import com.peltanix.science.injector.modules.DailyCommunicationListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.communication.DailyCommunicationListActivity;
import com.peltanix.science.ui.communication.DailyCommunicationListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDailyCommunicationListComponent implements DailyCommunicationListComponent {
  /**
   * One provider per component, written in initialize and read in each inject call.
   */
  private Provider<DailyCommunicationListPresenter> provideDetailPresenterProvider;

  private DaggerDailyCommunicationListComponent(
      DailyCommunicationListModule dailyCommunicationListModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(dailyCommunicationListModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final DailyCommunicationListModule dailyCommunicationListModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck keeps the first presenter that the module's factory produces. Every later get()
    // returns that object, so the factory runs at most once per component.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            DailyCommunicationListModule_ProvideDetailPresenterFactory.create(
                dailyCommunicationListModuleParam));
  }

  @Override
  public void inject(DailyCommunicationListActivity dailyCommunicationListActivity) {
    injectDailyCommunicationListActivity(dailyCommunicationListActivity);
  }

  private DailyCommunicationListActivity injectDailyCommunicationListActivity(
      DailyCommunicationListActivity instance) {
    // Writes the presenter into the activity's mPresenter field. The activity has no presenter
    // before this line runs.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DailyCommunicationListModule dailyCommunicationListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder dailyCommunicationListModule(
        DailyCommunicationListModule dailyCommunicationListModule) {
      // Rejects null at once with a NullPointerException. A second call replaces the first module.
      this.dailyCommunicationListModule = Preconditions.checkNotNull(dailyCommunicationListModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DailyCommunicationListComponent build() {
      // build() throws IllegalStateException if a builder value is missing, so both setters must
      // be called first.
      Preconditions.checkBuilderRequirement(
          dailyCommunicationListModule, DailyCommunicationListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDailyCommunicationListComponent(
          dailyCommunicationListModule, applicationComponent);
    }
  }
}
