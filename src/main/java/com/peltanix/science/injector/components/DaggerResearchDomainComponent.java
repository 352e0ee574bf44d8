/*
 * Injects a ResearchDomainActivity with a ResearchDomainPresenter. The required order is
 * builder(), both setters, build(), then inject. build() fails on a missing part, and the
 * constructor's initialize caches the module factory behind DoubleCheck. inject forwards the
 * provider's presenter to the base-activity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ResearchDomainModule;
import com.peltanix.science.injector.modules.ResearchDomainModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.talent.ResearchDomainActivity;
import com.peltanix.science.ui.me.talent.ResearchDomainPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResearchDomainComponent implements ResearchDomainComponent {
  /**
   * Presenter source for this component. The first get() builds one through the module factory,
   * and each later get() returns that object, even under concurrent calls.
   */
  private Provider<ResearchDomainPresenter> provideDetailPresenterProvider;

  private DaggerResearchDomainComponent(
      ResearchDomainModule researchDomainModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(researchDomainModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ResearchDomainModule researchDomainModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            ResearchDomainModule_ProvideDetailPresenterFactory.create(
                researchDomainModuleParam));
  }

  @Override
  public void inject(ResearchDomainActivity researchDomainActivity) {
    injectResearchDomainActivity(researchDomainActivity);
  }

  /**
   * Each injection calls get(), so a second activity injected here gets the first activity's
   * presenter.
   */
  private ResearchDomainActivity injectResearchDomainActivity(ResearchDomainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ResearchDomainModule researchDomainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder researchDomainModule(ResearchDomainModule researchDomainModule) {
      // Throws NullPointerException on null input. Returns this so calls chain into build().
      this.researchDomainModule = Preconditions.checkNotNull(researchDomainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ResearchDomainComponent build() {
      // Either check throws IllegalStateException naming the class whose setter was not called.
      // For example, it names ResearchDomainModule when only applicationComponent(c) was set.
      Preconditions.checkBuilderRequirement(researchDomainModule, ResearchDomainModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerResearchDomainComponent(researchDomainModule, applicationComponent);
    }
  }
}
