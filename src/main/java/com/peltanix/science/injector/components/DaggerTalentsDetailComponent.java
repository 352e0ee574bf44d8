/*
 * Attaches a TalentsDetailPresenter to a TalentsDetailActivity. The build order is builder(),
 * talentsDetailModule(...), applicationComponent(...), build(); the resulting component's
 * inject(activity) then supplies the presenter. The provider built in initialize is memoized by
 * DoubleCheck, so two activities injected by one component receive the same presenter, while
 * separate components keep separate caches.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.TalentsDetailModule;
import com.peltanix.science.injector.modules.TalentsDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.contacts.talents.TalentsDetailActivity;
import com.peltanix.science.ui.contacts.talents.TalentsDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 高人-高人详情 {@link TalentsDetailComponent}
*/
public final class DaggerTalentsDetailComponent implements TalentsDetailComponent {
  /**
   * The only state the component keeps; it is read on every inject.
   */
  private Provider<TalentsDetailPresenter> provideDetailPresenterProvider;

  private DaggerTalentsDetailComponent(
      TalentsDetailModule talentsDetailModuleParam, ApplicationComponent applicationComponent) {

    initialize(talentsDetailModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final TalentsDetailModule talentsDetailModuleParam,
      final ApplicationComponent applicationComponent) {
    // Wraps the module's factory so the presenter is built on first demand and reused afterwards.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            TalentsDetailModule_ProvideDetailPresenterFactory.create(talentsDetailModuleParam));
  }

  @Override
  public void inject(TalentsDetailActivity mContext) {
    injectTalentsDetailActivity(mContext);
  }

  private TalentsDetailActivity injectTalentsDetailActivity(TalentsDetailActivity instance) {
    // Example: the first inject triggers creation, and a second inject on the same component gets
    // the cached instance.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TalentsDetailModule talentsDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A null module throws NullPointerException here, before build() is reached.
     */
    public Builder talentsDetailModule(TalentsDetailModule talentsDetailModule) {
      this.talentsDetailModule = Preconditions.checkNotNull(talentsDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped.
     */
    public TalentsDetailComponent build() {
      Preconditions.checkBuilderRequirement(talentsDetailModule, TalentsDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTalentsDetailComponent(talentsDetailModule, applicationComponent);
    }
  }
}
