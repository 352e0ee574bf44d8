/*
 * Provides a SearchDetailActivity with its SearchDetailPresenter. The fixed order is builder(),
 * then both setters, then build(), then inject(). build() verifies the SearchDetailModule and
 * ApplicationComponent, and the constructor turns the module's factory into one cached provider.
 * Each inject() takes the presenter from that cache and hands it to the BaseActivity member
 * injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchDetailModule;
import com.peltanix.science.injector.modules.SearchDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.ui.search.SearchDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchDetailComponent implements SearchDetailComponent {
  /**
   * Cached through DoubleCheck, so this component yields one presenter no matter how many
   * activities it injects.
   */
  private Provider<SearchDetailPresenter> provideDetailPresenterProvider;

  private DaggerSearchDetailComponent(SearchDetailModule searchDetailModuleParam,
      ApplicationComponent applicationComponentParam) {
    // The provider must exist before inject; doing this in the constructor ensures it.
    initialize(searchDetailModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SearchDetailModule searchDetailModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Only the module is bound here; the presenter itself appears on the first get().
    this.provideDetailPresenterProvider = DoubleCheck.provider(SearchDetailModule_ProvideDetailPresenterFactory.create(searchDetailModuleParam));
  }

  @Override
  public void inject(SearchDetailActivity mSearchDetailActivity) {
    // In-place injection, so the returned activity reference is thrown away.
    injectSearchDetailActivity(mSearchDetailActivity);
  }

  private SearchDetailActivity injectSearchDetailActivity(SearchDetailActivity instance) {
    // Two activities injected by one component end up sharing one presenter; each newly built
    // component makes its own.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchDetailModule searchDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchDetailModule(SearchDetailModule searchDetailModule) {
      // Throws NullPointerException on null right away; repeated calls keep the last module.
      this.searchDetailModule = Preconditions.checkNotNull(searchDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same immediate null rejection for the ApplicationComponent.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchDetailComponent build() {
      // An unset module or ApplicationComponent throws IllegalStateException naming that type, so
      // no component is built half-configured.
      Preconditions.checkBuilderRequirement(searchDetailModule, SearchDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchDetailComponent(searchDetailModule, applicationComponent);
    }
  }
}
