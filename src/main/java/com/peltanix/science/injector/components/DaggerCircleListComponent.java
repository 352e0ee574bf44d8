/*
 * Builds a Dagger component that hands a CircleListActivity its CircleListPresenter. The Builder
 * collects a CircleListlModule and an ApplicationComponent, and build() refuses to continue unless
 * both are present. The constructor calls initialize(), which wraps the module's presenter factory
 * in DoubleCheck. inject() then pulls from that provider into BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CircleListlModule;
import com.peltanix.science.injector.modules.CircleListlModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.circle.CircleListActivity;
import com.peltanix.science.ui.circle.CircleListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCircleListComponent implements CircleListComponent {
  /**
   * Set once in initialize() and read by each inject() call. Because of DoubleCheck, every get()
   * after the first returns the presenter created on that first call.
   */
  private Provider<CircleListPresenter> provideDetailPresenterProvider;

  private DaggerCircleListComponent(CircleListlModule circleListlModuleParam, ApplicationComponent applicationComponent) {
    initialize(circleListlModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CircleListlModule circleListlModuleParam, final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider = DoubleCheck.provider(CircleListlModule_ProvideDetailPresenterFactory.create(circleListlModuleParam));
  }

  @Override
  public void inject(CircleListActivity activity) {
    injectCircleListActivity(activity);
  }

  /**
   * Gets the presenter from the cached provider, so the first injection through this component
   * creates it and later injections reuse it.
   */
  private CircleListActivity injectCircleListActivity(CircleListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CircleListlModule circleListlModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder circleListlModule(CircleListlModule circleListlModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module instead of
      // storing it.
      this.circleListlModule = Preconditions.checkNotNull(circleListlModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The two checks run in order, module first, each throwing IllegalStateException with the
     * missing type's canonical name.
     */
    public CircleListComponent build() {
      if (circleListlModule == null) {
        throw new IllegalStateException(CircleListlModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCircleListComponent(circleListlModule, applicationComponent);
    }
  }
}
