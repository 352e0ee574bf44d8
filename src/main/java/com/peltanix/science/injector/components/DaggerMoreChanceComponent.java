/*
 * Hands MoreChanceActivity its MoreChancePresenter. Callers use builder(), then moreChanceModule
 * and applicationComponent, then build(). The constructor's initialize step wraps the module
 * factory in a single-instance provider. inject passes that provider's presenter to the
 * base-activity members injector for assignment.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MoreChanceModule;
import com.peltanix.science.injector.modules.MoreChanceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.contacts.chance.MoreChanceActivity;
import com.peltanix.science.ui.contacts.chance.MoreChancePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoreChanceComponent implements MoreChanceComponent {
  /**
   * Holds one lazily created presenter for the component's lifetime.
   */
  private Provider<MoreChancePresenter> provideDetailPresenterProvider;

  private DaggerMoreChanceComponent(
      MoreChanceModule moreChanceModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(moreChanceModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MoreChanceModule moreChanceModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The module given to the Builder is the one whose factory produces the presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            MoreChanceModule_ProvideDetailPresenterFactory.create(moreChanceModuleParam));
  }

  @Override
  public void inject(MoreChanceActivity mContext) {
    injectMoreChanceActivity(mContext);
  }

  private MoreChanceActivity injectMoreChanceActivity(MoreChanceActivity instance) {
    // The first call creates the presenter, and later calls for any activity injected by this
    // component reuse it.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MoreChanceModule moreChanceModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so it is reached only through builder().
     */
    private Builder() {}

    public Builder moreChanceModule(MoreChanceModule moreChanceModule) {
      this.moreChanceModule = Preconditions.checkNotNull(moreChanceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both inputs are mandatory; a missing one makes this throw IllegalStateException before any
     * component is constructed.
     */
    public MoreChanceComponent build() {
      Preconditions.checkBuilderRequirement(moreChanceModule, MoreChanceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMoreChanceComponent(moreChanceModule, applicationComponent);
    }
  }
}
