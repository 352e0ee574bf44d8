/*
 * Provides MoreCirclesActivity with a MoreCirclesPresenter. The Builder null-checks a
 * MoreCirclesModule and an ApplicationComponent, and build() confirms both were set. The
 * constructor's initialize step stores a caching provider over the module's factory. inject
 * obtains the presenter from that provider and sets it on the activity through the base-activity
 * members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MoreCirclesModule;
import com.peltanix.science.injector.modules.MoreCirclesModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.search.circle.more_circles.MoreCirclesActivity;
import com.peltanix.science.ui.search.circle.more_circles.MoreCirclesPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoreCirclesComponent implements MoreCirclesComponent {
  /**
   * Caches the presenter after its first creation, so this component never builds a second one.
   */
  private Provider<MoreCirclesPresenter> provideDetailPresenterProvider;

  private DaggerMoreCirclesComponent(
      MoreCirclesModule moreCirclesModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(moreCirclesModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MoreCirclesModule moreCirclesModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // Nothing is created yet; the factory runs on the first get().
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            MoreCirclesModule_ProvideDetailPresenterFactory.create(moreCirclesModuleParam));
  }

  @Override
  public void inject(MoreCirclesActivity mContext) {
    injectMoreCirclesActivity(mContext);
  }

  private MoreCirclesActivity injectMoreCirclesActivity(MoreCirclesActivity instance) {
    // For example, injecting three activities from one component calls the factory once and
    // assigns the same presenter three times.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MoreCirclesModule moreCirclesModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder moreCirclesModule(MoreCirclesModule moreCirclesModule) {
      // A null argument throws NullPointerException here.
      this.moreCirclesModule = Preconditions.checkNotNull(moreCirclesModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either input is missing, so initialize always receives
     * both.
     */
    public MoreCirclesComponent build() {
      Preconditions.checkBuilderRequirement(moreCirclesModule, MoreCirclesModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMoreCirclesComponent(moreCirclesModule, applicationComponent);
    }
  }
}
