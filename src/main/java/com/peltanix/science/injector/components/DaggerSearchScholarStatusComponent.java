/*
 * Supplies a SearchScholarStatusPresenter to a SearchScholarStatusActivity. A Builder gathers a
 * SearchScholarStatusModule and an ApplicationComponent, and build() checks that both are present,
 * then calls the private constructor. The constructor's initialize step wraps the module's
 * presenter factory so it is memoized. inject() fetches the presenter and hands it to
 * BaseActivity_MembersInjector rather than the fragment injector used for fragment screens.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchScholarStatusModule;
import com.peltanix.science.injector.modules.SearchScholarStatusModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.register.claim.SearchScholarStatusActivity;
import com.peltanix.science.ui.register.claim.SearchScholarStatusPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchScholarStatusComponent implements SearchScholarStatusComponent {
  /**
   * One presenter per component: DoubleCheck caches the first result of the factory and returns it
   * on every later get().
   */
  private Provider<SearchScholarStatusPresenter> provideDetailPresenterProvider;

  private DaggerSearchScholarStatusComponent(SearchScholarStatusModule searchScholarStatusModule,
      ApplicationComponent applicationComponent) {

    // initialize must run here, before the component is returned from build(), or the provider
    // used by inject() would still be null.
    initialize(searchScholarStatusModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchScholarStatusModule searchScholarStatusModule,
      final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(SearchScholarStatusModule_ProvideDetailPresenterFactory.create(searchScholarStatusModule));
  }

  @Override
  public void inject(SearchScholarStatusActivity mContext) {
    injectSearchScholarStatusActivity(mContext);
  }

  private SearchScholarStatusActivity injectSearchScholarStatusActivity(SearchScholarStatusActivity instance) {
    // The Activity variant of the injector is used because the target is
    // SearchScholarStatusActivity.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchScholarStatusModule searchScholarStatusModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder searchScholarStatusModule(SearchScholarStatusModule searchScholarStatusModule) {
      // checkNotNull throws NullPointerException for null, and calling again replaces the stored
      // module.
      this.searchScholarStatusModule = Preconditions.checkNotNull(searchScholarStatusModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchScholarStatusComponent build() {
      // An unset module makes checkBuilderRequirement throw IllegalStateException instead of
      // producing a half-configured component.
      Preconditions.checkBuilderRequirement(searchScholarStatusModule, SearchScholarStatusModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchScholarStatusComponent(searchScholarStatusModule, applicationComponent);
    }
  }
}
