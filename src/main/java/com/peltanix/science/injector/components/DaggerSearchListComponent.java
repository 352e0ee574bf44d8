/*
 * Supplies a SearchActivity with a SearchListPresenter. A caller uses builder() to set a
 * SearchListModule and an ApplicationComponent, then build(), which refuses if either is unset.
 * The constructor wraps the module's presenter factory in one memoized provider. Each inject()
 * reads the presenter from it and passes it to the BaseActivity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchListModule;
import com.peltanix.science.injector.modules.SearchListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.search.SearchActivity;
import com.peltanix.science.ui.search.SearchListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchListComponent implements SearchListComponent {
  /**
   * DoubleCheck-wrapped, so the presenter is created on first demand and shared for the rest of
   * this component's life.
   */
  private Provider<SearchListPresenter> provideDetailPresenterProvider;

  private DaggerSearchListComponent(SearchListModule searchListModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Performed at construction so inject never meets an unset provider.
    initialize(searchListModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SearchListModule searchListModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The factory is bound to this module; the presenter is not created until the first get().
    this.provideDetailPresenterProvider = DoubleCheck.provider(SearchListModule_ProvideDetailPresenterFactory.create(searchListModuleParam));
  }

  @Override
  public void inject(SearchActivity mSearchActivity) {
    // The activity is injected in place; the returned reference is not kept.
    injectSearchActivity(mSearchActivity);
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    // Calling inject twice on one component, say for a recreated activity, supplies the same
    // presenter both times.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchListModule searchListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchListModule(SearchListModule searchListModule) {
      // Rejects null at once with NullPointerException; later calls replace the stored module.
      this.searchListModule = Preconditions.checkNotNull(searchListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchListComponent build() {
      // Throws IllegalStateException naming whichever type is still unset, module first, before
      // any component is constructed.
      Preconditions.checkBuilderRequirement(searchListModule, SearchListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchListComponent(searchListModule, applicationComponent);
    }
  }
}
