/*
 * Wires a LivingDataSharePresenter into a DataShareFragment. The Builder requires a
 * LivingDataShareModule and an ApplicationComponent, and build() creates the component. The
 * constructor's initialize step wraps the module's presenter factory in a caching provider. Each
 * inject call then copies that presenter onto the fragment through the shared base-fragment
 * members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.LivingDataShareModule;
import com.peltanix.science.injector.modules.LivingDataShareModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.living.DataShareFragment;
import com.peltanix.science.ui.living.LivingDataSharePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLivingDataShareComponent implements LivingDataShareComponent {
  /**
   * Set once in initialize. After the first get() it returns the same presenter, so the module
   * factory runs at most once per component.
   */
  private Provider<LivingDataSharePresenter> provideDetailPresenterProvider;

  private DaggerLivingDataShareComponent(
      LivingDataShareModule livingDataShareModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(livingDataShareModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final LivingDataShareModule livingDataShareModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            LivingDataShareModule_ProvideDetailPresenterFactory.create(livingDataShareModuleParam));
  }

  @Override
  public void inject(DataShareFragment dataShareFragment) {
    injectDataShareFragment(dataShareFragment);
  }

  /**
   * The provider caches its presenter, so injecting fragment A and then fragment B from one
   * component leaves both holding the identical presenter object.
   */
  private DataShareFragment injectDataShareFragment(DataShareFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LivingDataShareModule livingDataShareModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder livingDataShareModule(LivingDataShareModule livingDataShareModule) {
      // Rejects null with a NullPointerException here rather than waiting for build().
      this.livingDataShareModule = Preconditions.checkNotNull(livingDataShareModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called, so
     * no component exists without both inputs.
     */
    public LivingDataShareComponent build() {
      Preconditions.checkBuilderRequirement(livingDataShareModule, LivingDataShareModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLivingDataShareComponent(livingDataShareModule, applicationComponent);
    }
  }
}
