/*
 * Supplies a SearchCircleFragment with its SearchCirclePresenter. The caller obtains a Builder
 * from builder(), sets a SearchCircleModule and an ApplicationComponent, and calls build(), which
 * rejects a builder missing either one. The new component holds one memoized provider over the
 * module's presenter factory. Each inject() gets the presenter from it and hands it to the
 * BaseFragment member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchCircleModule;
import com.peltanix.science.injector.modules.SearchCircleModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.search.circle.SearchCircleFragment;
import com.peltanix.science.ui.search.circle.SearchCirclePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchCircleComponent implements SearchCircleComponent {
  /**
   * Memoized by DoubleCheck: the factory runs on first use only, and every injected fragment
   * shares the result.
   */
  private Provider<SearchCirclePresenter> provideDetailPresenterProvider;

  private DaggerSearchCircleComponent(SearchCircleModule searchCircleModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Called from the constructor, so no built component lacks its provider.
    initialize(searchCircleModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SearchCircleModule searchCircleModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Wraps the module-bound factory; the wrapper, not the factory, is stored, which is what makes
    // the presenter single per component.
    this.provideDetailPresenterProvider = DoubleCheck.provider(SearchCircleModule_ProvideDetailPresenterFactory.create(searchCircleModuleParam));
  }

  @Override
  public void inject(SearchCircleFragment mContext) {
    // Fills the fragment in place; the helper's returned instance is discarded.
    injectSearchCircleFragment(mContext);
  }

  private SearchCircleFragment injectSearchCircleFragment(SearchCircleFragment instance) {
    // Injecting a second fragment through this component reuses the presenter made for the first,
    // because get() returns the cached instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchCircleModule searchCircleModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchCircleModule(SearchCircleModule searchCircleModule) {
      // A null module throws NullPointerException here rather than being caught only in build().
      this.searchCircleModule = Preconditions.checkNotNull(searchCircleModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same check for the ApplicationComponent; the newest non-null value wins.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchCircleComponent build() {
      // Each missing requirement throws IllegalStateException with the type's name, so both
      // setters must be called before build().
      Preconditions.checkBuilderRequirement(searchCircleModule, SearchCircleModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchCircleComponent(searchCircleModule, applicationComponent);
    }
  }
}
