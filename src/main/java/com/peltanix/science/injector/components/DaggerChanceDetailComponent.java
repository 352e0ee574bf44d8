/*
 * Builds a Dagger component that gives a ChanceDetailActivity its ChanceDetailPresenter. A caller
 * gets a Builder from builder(), sets both the ChanceDetailModule and the ApplicationComponent,
 * and then calls build(), which passes them to the private constructor and on to initialize().
 * initialize() wraps the module's presenter factory in DoubleCheck. inject() later pulls the
 * presenter from that provider and hands it to BaseActivity_MembersInjector for the activity.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ChanceDetailModule;
import com.peltanix.science.injector.modules.ChanceDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.contacts.chance.ChanceDetailActivity;
import com.peltanix.science.ui.contacts.chance.ChanceDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChanceDetailComponent implements ChanceDetailComponent {
  /**
   * This provider memoizes its result. The first get() asks the module's factory for a presenter,
   * and each later get() on this component returns that same object, so two activities injected
   * through one component share one presenter.
   */
  private Provider<ChanceDetailPresenter> provideDetailPresenterProvider;

  private DaggerChanceDetailComponent(ChanceDetailModule chanceDetailModuleParam, ApplicationComponent applicationComponent) {
    initialize(chanceDetailModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChanceDetailModule chanceDetailModuleParam, final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider = DoubleCheck.provider(ChanceDetailModule_ProvideDetailPresenterFactory.create(chanceDetailModuleParam));
  }

  @Override
  public void inject(ChanceDetailActivity mContext) {
    injectChanceDetailActivity(mContext);
  }

  /**
   * Returns the same instance it was given; inject() ignores the return value.
   */
  private ChanceDetailActivity injectChanceDetailActivity(ChanceDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChanceDetailModule chanceDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder chanceDetailModule(ChanceDetailModule chanceDetailModule) {
      // A null module fails here with NullPointerException, so the null check in build() only
      // catches a module that was never set.
      this.chanceDetailModule = Preconditions.checkNotNull(chanceDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The module is checked before the application component, so when both are missing the
     * exception names only ChanceDetailModule.
     */
    public ChanceDetailComponent build() {
      if (chanceDetailModule == null) {
        throw new IllegalStateException(ChanceDetailModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChanceDetailComponent(chanceDetailModule, applicationComponent);
    }
  }
}
