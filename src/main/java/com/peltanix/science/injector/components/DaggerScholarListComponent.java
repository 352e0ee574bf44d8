/*
 * Wires a ScholarListActivity to its ScholarListPresenter. A caller goes through builder(),
 * supplies both the ScholarListModule and the ApplicationComponent, and calls build(); the
 * constructor sets up the presenter provider once, and each inject() later takes the presenter
 * from it and hands it to the shared BaseActivity member injector. The provider field is the only
 * state kept between calls.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ScholarListModule;
import com.peltanix.science.injector.modules.ScholarListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.auth.ScholarListActivity;
import com.peltanix.science.ui.me.auth.ScholarListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScholarListComponent implements ScholarListComponent {
  /**
   * Wrapped in DoubleCheck, so the module's factory runs at most once per component, and every
   * later get() returns that same presenter.
   */
  private Provider<ScholarListPresenter> provideDetailPresenterProvider;

  private DaggerScholarListComponent(ScholarListModule scholarListModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Must run before any inject call, because the injection path reads the provider field set
    // here.
    initialize(scholarListModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ScholarListModule scholarListModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The factory captures the module instance, so the presenter always comes from the exact
    // module given to the builder.
    this.provideDetailPresenterProvider = DoubleCheck.provider(ScholarListModule_ProvideDetailPresenterFactory.create(scholarListModuleParam));
  }

  @Override
  public void inject(ScholarListActivity scholarListActivity) {
    // The helper's return value is dropped; the activity is changed in place.
    injectScholarListActivity(scholarListActivity);
  }

  private ScholarListActivity injectScholarListActivity(ScholarListActivity instance) {
    // Because the provider is memoized, injecting two activities through one component gives both
    // the same presenter object, while a newly built component gives a new one.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ScholarListModule scholarListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder scholarListModule(ScholarListModule scholarListModule) {
      // Rejects null at once with a NullPointerException, so the error shows here rather than in
      // build().
      this.scholarListModule = Preconditions.checkNotNull(scholarListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ScholarListComponent build() {
      // Each check throws IllegalStateException naming the missing type if its setter was never
      // called, so both setters are mandatory; calling a setter twice keeps the last value.
      Preconditions.checkBuilderRequirement(scholarListModule, ScholarListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerScholarListComponent(scholarListModule, applicationComponent);
    }
  }
}
