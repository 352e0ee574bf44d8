/*
 * Supplies ScienceLivingActivity with a LivingPresenter. Callers go through builder(), set a
 * LivingModule and an ApplicationComponent, and call build(), which fails unless both are present.
 * The constructor's initialize call wraps the module's presenter factory in a DoubleCheck
 * provider. inject reads from that provider and assigns the presenter through
 * BaseMeetingActivity_MembersInjector, not the plain activity injector used by other screens. The
 * presenter is created once per component and shared by every activity injected through it.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.LivingModule;
import com.peltanix.science.injector.modules.LivingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseMeetingActivity_MembersInjector;
import com.peltanix.science.ui.living.LivingPresenter;
import com.peltanix.science.ui.living.ScienceLivingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLivingComponent implements LivingComponent {
  /**
   * Null until initialize runs; the first get() then creates the presenter through the module
   * factory, and later calls return that same object.
   */
  private Provider<LivingPresenter> provideDetailPresenterProvider;

  private DaggerLivingComponent(
      LivingModule livingModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(livingModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final LivingModule livingModuleParam,
      final ApplicationComponent applicationComponent) {

    // Must run in the constructor because injectScienceLivingActivity calls get() on this field
    // directly.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(LivingModule_ProvideDetailPresenterFactory.create(livingModuleParam));
  }

  @Override
  public void inject(ScienceLivingActivity scienceLivingActivity) {
    injectScienceLivingActivity(scienceLivingActivity);
  }

  /**
   * Hands the cached presenter to the meeting-activity members injector and returns the same
   * instance; inject ignores the result.
   */
  private ScienceLivingActivity injectScienceLivingActivity(ScienceLivingActivity instance) {
    BaseMeetingActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LivingModule livingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder livingModule(LivingModule livingModule) {
      // Null throws NullPointerException at this setter, so an unset module only means the setter
      // was never called.
      this.livingModule = Preconditions.checkNotNull(livingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public LivingComponent build() {
      // Throws IllegalStateException for any required value left unset; the module is checked
      // before the ApplicationComponent.
      Preconditions.checkBuilderRequirement(livingModule, LivingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLivingComponent(livingModule, applicationComponent);
    }
  }
}
