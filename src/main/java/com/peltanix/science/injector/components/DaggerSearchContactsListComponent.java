/*
 * Supplies a SearchContactsActivity with a SearchContactsListPresenter. builder() gathers a
 * SearchContactsListModule and an ApplicationComponent, and build() checks that both are present
 * before the private constructor runs. That constructor stores one DoubleCheck provider built from
 * the module's presenter factory. inject() reads the presenter from that provider and passes it to
 * the BaseActivity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SearchContactsListModule;
import com.peltanix.science.injector.modules.SearchContactsListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.search.SearchContactsActivity;
import com.peltanix.science.ui.search.SearchContactsListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchContactsListComponent implements SearchContactsListComponent {
  /**
   * One presenter per component: DoubleCheck caches what the factory first returns and hands back
   * that object on every get().
   */
  private Provider<SearchContactsListPresenter> provideDetailPresenterProvider;

  private DaggerSearchContactsListComponent(SearchContactsListModule searchContactsListModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Runs at construction, before the component can be handed to anyone who might call inject.
    initialize(searchContactsListModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SearchContactsListModule searchContactsListModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The factory keeps a reference to the given module, so presenter creation depends on that
    // module's state at the first get().
    this.provideDetailPresenterProvider = DoubleCheck.provider(SearchContactsListModule_ProvideDetailPresenterFactory.create(searchContactsListModuleParam));
  }

  @Override
  public void inject(SearchContactsActivity mContext) {
    // The activity is injected in place, so the helper's return value is not used.
    injectSearchContactsActivity(mContext);
  }

  private SearchContactsActivity injectSearchContactsActivity(SearchContactsActivity instance) {
    // On the first call the presenter is created; on later calls, even for other activities, the
    // cached one is reused.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchContactsListModule searchContactsListModule;

    private ApplicationComponent applicationComponent;

    /**
     * Only builder() can create a Builder, so the build() checks below always apply.
     */
    private Builder() {
    }

    public Builder searchContactsListModule(SearchContactsListModule searchContactsListModule) {
      // Null input fails fast with NullPointerException.
      this.searchContactsListModule = Preconditions.checkNotNull(searchContactsListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchContactsListComponent build() {
      // IllegalStateException if the module or the ApplicationComponent was never set, checked in
      // that order; nothing is constructed until both pass.
      Preconditions.checkBuilderRequirement(searchContactsListModule, SearchContactsListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchContactsListComponent(searchContactsListModule, applicationComponent);
    }
  }
}
