/*
 * Gives a TalentsFragment its TalentsPresenter. A Builder holding a TalentsModule and an
 * ApplicationComponent creates the component, whose initialize step wraps the module's presenter
 * factory in DoubleCheck. inject() then reads that provider, so one component always hands out the
 * same presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.TalentsModule;
import com.peltanix.science.injector.modules.TalentsModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.contacts.talents.TalentsFragment;
import com.peltanix.science.ui.contacts.talents.TalentsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 高人-组件 {@link TalentsComponent}
*/
public final class DaggerTalentsComponent implements TalentsComponent {
  /**
   * Set once during construction and read on each injection.
   */
  private Provider<TalentsPresenter> provideDetailPresenterProvider;

  private DaggerTalentsComponent(
      TalentsModule talentsModuleParam, ApplicationComponent applicationComponent) {

    initialize(talentsModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final TalentsModule talentsModuleParam, final ApplicationComponent applicationComponent) {
    // The first get() runs the module factory under DoubleCheck; later calls return that first
    // result.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(TalentsModule_ProvideDetailPresenterFactory.create(talentsModuleParam));
  }

  @Override
  public void inject(TalentsFragment mContext) {
    injectTalentsFragment(mContext);
  }

  private TalentsFragment injectTalentsFragment(TalentsFragment instance) {
    // Fetches the presenter and gives it, with the fragment, to the base fragment's members
    // injector.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TalentsModule talentsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Rejects null immediately with NullPointerException.
     */
    public Builder talentsModule(TalentsModule talentsModule) {
      this.talentsModule = Preconditions.checkNotNull(talentsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The checks run before construction, so a component is never built with a missing input.
     */
    public TalentsComponent build() {
      Preconditions.checkBuilderRequirement(talentsModule, TalentsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTalentsComponent(talentsModule, applicationComponent);
    }
  }
}
