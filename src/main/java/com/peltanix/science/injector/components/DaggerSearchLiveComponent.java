/*
 * Supplies a SearchScienceLivePresenter to a SearchScienceLiveFragment. The Builder collects a
 * SearchLiveModule and an ApplicationComponent, and build() checks that both were set before
 * constructing the component. The constructor runs initialize to set up one memoized presenter
 * provider, and inject() passes that presenter to BaseFragment_MembersInjector. Once built, the
 * component can inject any number of fragments.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchLiveModule;
import com.peltanix.science.injector.modules.SearchLiveModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.search.live.SearchScienceLiveFragment;
import com.peltanix.science.ui.search.live.SearchScienceLivePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchLiveComponent implements SearchLiveComponent {
  /**
   * Wrapped in DoubleCheck, so the module's factory runs at most once per component. Injecting two
   * fragments through one component gives both the same presenter, while two separately built
   * components give two presenters.
   */
  private Provider<SearchScienceLivePresenter> provideDetailPresenterProvider;

  private DaggerSearchLiveComponent(SearchLiveModule searchLiveModule,
      ApplicationComponent applicationComponent) {

    initialize(searchLiveModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchLiveModule searchLiveModule,
      final ApplicationComponent applicationComponent) {
    // No presenter is created yet; DoubleCheck defers the factory call until the first get()
    // inside injectSearchScienceLiveFragment.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(SearchLiveModule_ProvideDetailPresenterFactory.create(searchLiveModule));
  }

  @Override
  public void inject(SearchScienceLiveFragment mContext) {
    injectSearchScienceLiveFragment(mContext);
  }

  private SearchScienceLiveFragment injectSearchScienceLiveFragment(SearchScienceLiveFragment instance) {
    // The provider is already set, because initialize runs in the constructor before any inject()
    // call can reach here.
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchLiveModule searchLiveModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchLiveModule(SearchLiveModule searchLiveModule) {
      // checkNotNull throws NullPointerException straight away for null, so the failure shows here
      // rather than later in build(). Calling the setter twice keeps the last module.
      this.searchLiveModule = Preconditions.checkNotNull(searchLiveModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchLiveComponent build() {
      Preconditions.checkBuilderRequirement(searchLiveModule, SearchLiveModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchLiveComponent(searchLiveModule, applicationComponent);
    }
  }
}
