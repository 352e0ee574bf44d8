/*
 * Supplies a SearchPaperPresenter to a SearchPaperFragment. The Builder takes a SearchPaperModule
 * and an ApplicationComponent, and build() verifies both before creating the component. The
 * component builds its presenter provider once, in the constructor through initialize. inject()
 * pulls the presenter from that provider and sets it on the fragment through
 * BaseFragment_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchPaperModule;
import com.peltanix.science.injector.modules.SearchPaperModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.search.paper.SearchPaperFragment;
import com.peltanix.science.ui.search.paper.SearchPaperPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchPaperComponent implements SearchPaperComponent {
  /**
   * DoubleCheck makes this provider return a single presenter per component. For example, three
   * inject() calls on one component share one SearchPaperPresenter.
   */
  private Provider<SearchPaperPresenter> provideDetailPresenterProvider;

  private DaggerSearchPaperComponent(SearchPaperModule searchPaperModule,
      ApplicationComponent applicationComponent) {

    initialize(searchPaperModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchPaperModule searchPaperModule,
      final ApplicationComponent applicationComponent) {
    // The factory is only wrapped here; the module's provide method is not called until inject()
    // first calls get().
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(SearchPaperModule_ProvideDetailPresenterFactory.create(searchPaperModule));
  }

  @Override
  public void inject(SearchPaperFragment mSearchPaperFragment) {
    injectSearchPaperFragment(mSearchPaperFragment);
  }

  private SearchPaperFragment injectSearchPaperFragment(SearchPaperFragment instance) {
    // The first call to get() here creates the presenter, and later calls reuse it.
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchPaperModule searchPaperModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchPaperModule(SearchPaperModule searchPaperModule) {
      // Null is rejected at once with NullPointerException, and a repeated call overwrites the
      // earlier module.
      this.searchPaperModule = Preconditions.checkNotNull(searchPaperModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchPaperComponent build() {
      // These checks run in order, so when both modules are missing, the exception names
      // SearchPaperModule first.
      Preconditions.checkBuilderRequirement(searchPaperModule, SearchPaperModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchPaperComponent(searchPaperModule, applicationComponent);
    }
  }
}
