/*
 * Gives a SearchFollowFragment its SearchFollowPresenter. A Builder from builder() must receive
 * both a SearchFollowModule and an ApplicationComponent, or build() fails. The constructor creates
 * a single DoubleCheck provider over the module's presenter factory. inject() then takes the
 * presenter from that provider and passes it to the BaseFragment member injector, which fills the
 * fragment in place.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchFollowModule;
import com.peltanix.science.injector.modules.SearchFollowModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.search.follow.SearchFollowFragment;
import com.peltanix.science.ui.search.follow.SearchFollowPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchFollowComponent implements SearchFollowComponent {
  /**
   * Assigned once during construction; DoubleCheck makes get() return the same presenter every
   * time after the first.
   */
  private Provider<SearchFollowPresenter> provideDetailPresenterProvider;

  private DaggerSearchFollowComponent(SearchFollowModule searchFollowModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Ensures the provider is ready before the component is returned from build().
    initialize(searchFollowModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SearchFollowModule searchFollowModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Wrapping the factory is what limits presenter creation to once per component; storing the
    // bare factory would give a new presenter per injection.
    this.provideDetailPresenterProvider = DoubleCheck.provider(SearchFollowModule_ProvideDetailPresenterFactory.create(searchFollowModuleParam));
  }

  @Override
  public void inject(SearchFollowFragment mSearchFollowFragment) {
    // Result of the helper is ignored, because the fragment itself is updated.
    injectSearchFollowFragment(mSearchFollowFragment);
  }

  private SearchFollowFragment injectSearchFollowFragment(SearchFollowFragment instance) {
    // The first fragment injected triggers presenter creation; any further fragments on this
    // component reuse that same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchFollowModule searchFollowModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchFollowModule(SearchFollowModule searchFollowModule) {
      // Null module causes an immediate NullPointerException.
      this.searchFollowModule = Preconditions.checkNotNull(searchFollowModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null ApplicationComponent causes an immediate NullPointerException; a second call
      // overwrites the first value.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchFollowComponent build() {
      // Either value still unset makes build() throw IllegalStateException naming the type, the
      // module being checked first.
      Preconditions.checkBuilderRequirement(searchFollowModule, SearchFollowModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchFollowComponent(searchFollowModule, applicationComponent);
    }
  }
}
