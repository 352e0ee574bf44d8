/*
 * Builds a Dagger component that hands a ClaimScholarDetailSecondActivity its
 * ClaimScholarDetailSecondPresenter. The required order is builder(), then both setters, then
 * build(). build() checks that the ClaimScholarDetailSecondModule and the ApplicationComponent are
 * set before it calls the private constructor. The constructor runs initialize(), which caches the
 * module's presenter factory behind DoubleCheck. inject() takes the presenter from there and
 * passes it to BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ClaimScholarDetailSecondModule;
import com.peltanix.science.injector.modules.ClaimScholarDetailSecondModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.register.claim.ClaimScholarDetailSecondActivity;
import com.peltanix.science.ui.register.claim.ClaimScholarDetailSecondPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClaimScholarDetailSecondComponent implements ClaimScholarDetailSecondComponent {
  /**
   * Because of DoubleCheck, the module's factory is called at most once for this component, on the
   * first get(). Every injection after that receives the same presenter.
   */
  private Provider<ClaimScholarDetailSecondPresenter> provideDetailPresenterProvider;

  private DaggerClaimScholarDetailSecondComponent(ClaimScholarDetailSecondModule claimScholarDetailSecondModuleParam, ApplicationComponent applicationComponent) {
    initialize(claimScholarDetailSecondModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. The presenter is not created here but on the first get()
   * inside inject().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ClaimScholarDetailSecondModule claimScholarDetailSecondModuleParam, final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider = DoubleCheck.provider(ClaimScholarDetailSecondModule_ProvideDetailPresenterFactory.create(claimScholarDetailSecondModuleParam));
  }

  @Override
  public void inject(ClaimScholarDetailSecondActivity mContext) {
    injectClaimScholarDetailSecondActivity(mContext);
  }

  /**
   * Returns the instance it received; inject() ignores the return value. Two activities injected
   * through one component would share the presenter.
   */
  private ClaimScholarDetailSecondActivity injectClaimScholarDetailSecondActivity(
      ClaimScholarDetailSecondActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClaimScholarDetailSecondModule claimScholarDetailSecondModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder claimScholarDetailSecondModule(ClaimScholarDetailSecondModule claimScholarDetailSecondModule) {
      // Stores the module only if it is non-null; null throws NullPointerException at this call.
      this.claimScholarDetailSecondModule = Preconditions.checkNotNull(claimScholarDetailSecondModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException if either setter was never called, testing the module
     * first, so its canonical name is reported when both are absent.
     */
    public ClaimScholarDetailSecondComponent build() {
      if (claimScholarDetailSecondModule == null) {
        throw new IllegalStateException(ClaimScholarDetailSecondModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClaimScholarDetailSecondComponent(claimScholarDetailSecondModule, applicationComponent);
    }
  }
}
