/*
 * Supplies a TalentsWorkExperienceActivity with a TalentsWorkExperiencePresenter from
 * TalentsWorkExperienceModule. Callers run builder(), the two setters, build(), then
 * inject(activity). Inside, the constructor calls initialize to build a DoubleCheck provider over
 * the module factory, and each inject pulls from it, so every activity injected through one
 * component instance shares one presenter, created at first use.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.TalentsWorkExperienceModule;
import com.peltanix.science.injector.modules.TalentsWorkExperienceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.talent.TalentsWorkExperienceActivity;
import com.peltanix.science.ui.me.talent.TalentsWorkExperiencePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 个人中心-高人-工作经历
* {@link TalentsWorkExperienceComponent}
*/
public final class DaggerTalentsWorkExperienceComponent implements TalentsWorkExperienceComponent {
  /**
   * Memoized presenter source; it is set in initialize and never changed.
   */
  private Provider<TalentsWorkExperiencePresenter> provideDetailPresenterProvider;

  /**
   * Reachable only from Builder.build(), after both arguments have passed their checks.
   */
  private DaggerTalentsWorkExperienceComponent(
      TalentsWorkExperienceModule talentsWorkExperienceModuleParam, ApplicationComponent applicationComponent) {

    initialize(talentsWorkExperienceModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final TalentsWorkExperienceModule talentsWorkExperienceModuleParam,
      final ApplicationComponent applicationComponent) {
    // Example: build once and inject twice, and the module factory runs a single time.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            TalentsWorkExperienceModule_ProvideDetailPresenterFactory.create(
                talentsWorkExperienceModuleParam));
  }

  @Override
  public void inject(TalentsWorkExperienceActivity talentsWorkExperienceActivity) {
    injectTalentsWorkExperienceActivity(talentsWorkExperienceActivity);
  }

  private TalentsWorkExperienceActivity injectTalentsWorkExperienceActivity(
      TalentsWorkExperienceActivity instance) {
    // The members injector receives the activity and the cached presenter together.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TalentsWorkExperienceModule talentsWorkExperienceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Null raises NullPointerException here, not in build().
     */
    public Builder talentsWorkExperienceModule(
        TalentsWorkExperienceModule talentsWorkExperienceModule) {
      this.talentsWorkExperienceModule = Preconditions.checkNotNull(talentsWorkExperienceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each missing requirement makes build() throw IllegalStateException; the component is created
     * only when both are present.
     */
    public TalentsWorkExperienceComponent build() {
      Preconditions.checkBuilderRequirement(talentsWorkExperienceModule, TalentsWorkExperienceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTalentsWorkExperienceComponent(
          talentsWorkExperienceModule, applicationComponent);
    }
  }
}
