/*
 * Implements AddChanceComponent: the Builder gathers an AddChanceModule and an
 * ApplicationComponent, build rejects the call if either is missing, and initialize wraps the
 * module's presenter factory in a DoubleCheck provider. inject reads that provider and passes the
 * presenter to BaseActivity_MembersInjector.injectMPresenter, so two activities injected through
 * one component share a single AddChancePresenter, while a newly built component creates its own.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.AddChanceModule;
import com.peltanix.science.injector.modules.AddChanceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.chance.AddChanceActivity;
import com.peltanix.science.ui.me.chance.AddChancePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddChanceComponent implements AddChanceComponent {
  /**
   * Holds the cached presenter source; after the first get() it keeps returning the same
   * AddChancePresenter for this component instance.
   */
  private Provider<AddChancePresenter> provideDetailPresenterProvider;

  private DaggerAddChanceComponent(AddChanceModule addChanceModuleParam, ApplicationComponent applicationComponent) {
    initialize(addChanceModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AddChanceModule addChanceModuleParam, final ApplicationComponent applicationComponent) {
    // Without DoubleCheck the factory would call the module on every get(), and the per-activity
    // scope would not hold.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(AddChanceModule_ProvideDetailPresenterFactory.create(addChanceModuleParam));
  }


  @Override
  public void inject(AddChanceActivity addChanceActivity) {
    injectAddChanceActivity(addChanceActivity);
  }

  /**
   * The presenter is fetched at injection time, so the first inject call is where the module's
   * provide method actually runs.
   */
  private AddChanceActivity injectAddChanceActivity(AddChanceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AddChanceModule addChanceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder addChanceModule(AddChanceModule addChanceModule) {
      // A null argument fails immediately with NullPointerException instead of being stored and
      // caught later by build.
      this.addChanceModule = Preconditions.checkNotNull(addChanceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both setters must have been called first; a missing one makes checkBuilderRequirement throw
     * IllegalStateException naming that class.
     */
    public AddChanceComponent build() {
      Preconditions.checkBuilderRequirement(addChanceModule, AddChanceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAddChanceComponent(addChanceModule, applicationComponent);
    }
  }
}
