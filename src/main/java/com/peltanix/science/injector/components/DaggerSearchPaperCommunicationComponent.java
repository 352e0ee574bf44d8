/*
 * Supplies a SearchPaperCommunicationPresenter to a SearchPaperCommunicationFragment. The Builder
 * collects a SearchPaperCommunicationModule and an ApplicationComponent, and build() refuses to
 * continue unless both are set. The private constructor calls initialize, which wraps the module's
 * presenter factory in a DoubleCheck provider. Each inject() then reads that provider and passes
 * the result to BaseFragment_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchPaperCommunicationModule;
import com.peltanix.science.injector.modules.SearchPaperCommunicationModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.search.paper.SearchPaperCommunicationFragment;
import com.peltanix.science.ui.search.paper.SearchPaperCommunicationPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchPaperCommunicationComponent implements SearchPaperCommunicationComponent {
  /**
   * Holds the memoized provider. The first get() runs the module factory, and every later get() on
   * this component returns that same presenter instance.
   */
  private Provider<SearchPaperCommunicationPresenter> provideDetailPresenterProvider;

  /**
   * Private, so Builder.build() is the only way in, and its requirement checks always run before
   * initialize.
   */
  private DaggerSearchPaperCommunicationComponent(
      SearchPaperCommunicationModule searchPaperCommunicationModule,
      ApplicationComponent applicationComponent) {

    initialize(searchPaperCommunicationModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchPaperCommunicationModule searchPaperCommunicationModule,
      final ApplicationComponent applicationComponent) {
    // The module instance given to the Builder is captured by the factory. Changing the Builder
    // after build() does not affect a component that already exists.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(SearchPaperCommunicationModule_ProvideDetailPresenterFactory.create(searchPaperCommunicationModule));
  }

  @Override
  public void inject(SearchPaperCommunicationFragment mContext) {
    // The value returned by the helper is ignored; only the side effect on the fragment matters.
    injectSearchPaperCommunicationFragment(mContext);
  }

  private SearchPaperCommunicationFragment injectSearchPaperCommunicationFragment(SearchPaperCommunicationFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchPaperCommunicationModule searchPaperCommunicationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchPaperCommunicationModule(
        SearchPaperCommunicationModule searchPaperCommunicationModule) {
      // A null module throws NullPointerException here, so build() never sees an explicitly nulled
      // module.
      this.searchPaperCommunicationModule = Preconditions.checkNotNull(searchPaperCommunicationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchPaperCommunicationComponent build() {
      // If either setter was never called, checkBuilderRequirement throws IllegalStateException,
      // so no component is built with a missing module.
      Preconditions.checkBuilderRequirement(searchPaperCommunicationModule, SearchPaperCommunicationModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchPaperCommunicationComponent(searchPaperCommunicationModule, applicationComponent);
    }
  }
}
