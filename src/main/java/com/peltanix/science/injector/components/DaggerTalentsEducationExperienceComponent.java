/*
 * Provides a TalentsEducationExperienceActivity with a TalentsEducationExperiencePresenter. The
 * nested Builder takes a TalentsEducationExperienceModule and an ApplicationComponent and refuses
 * to build until both are set. Construction runs initialize, which wraps the module's presenter
 * factory in DoubleCheck; inject then reads that provider and passes the result to the base
 * activity's members injector. The result is one presenter per component, created lazily on the
 * first injection.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.TalentsEducationExperienceModule;
import com.peltanix.science.injector.modules.TalentsEducationExperienceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.talent.TalentsEducationExperienceActivity;
import com.peltanix.science.ui.me.talent.TalentsEducationExperiencePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 个人中心-高人-教育经历
* {@link TalentsEducationExperienceComponent}
*/
public final class DaggerTalentsEducationExperienceComponent implements TalentsEducationExperienceComponent {
  /**
   * Written once by initialize, which the constructor calls, so it is non-null by the time inject
   * can run.
   */
  private Provider<TalentsEducationExperiencePresenter> provideDetailPresenterProvider;

  private DaggerTalentsEducationExperienceComponent(
      TalentsEducationExperienceModule talentsEducationExperienceModuleParam, ApplicationComponent applicationComponent) {

    initialize(talentsEducationExperienceModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final TalentsEducationExperienceModule talentsEducationExperienceModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck uses double-checked locking, so concurrent first calls still yield a single
    // presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            TalentsEducationExperienceModule_ProvideDetailPresenterFactory.create(
                talentsEducationExperienceModuleParam));
  }

  @Override
  public void inject(TalentsEducationExperienceActivity talentsEducationExperienceActivity) {
    injectTalentsEducationExperienceActivity(talentsEducationExperienceActivity);
  }

  private TalentsEducationExperienceActivity injectTalentsEducationExperienceActivity(
      TalentsEducationExperienceActivity instance) {
    // Each injection reads the provider; after the first call this is the cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TalentsEducationExperienceModule talentsEducationExperienceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Stores the module after a null check that throws NullPointerException.
     */
    public Builder talentsEducationExperienceModule(
        TalentsEducationExperienceModule talentsEducationExperienceModule) {
      this.talentsEducationExperienceModule = Preconditions.checkNotNull(talentsEducationExperienceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Verifies both inputs, throwing IllegalStateException for a missing one, and only then calls
     * the private constructor.
     */
    public TalentsEducationExperienceComponent build() {
      Preconditions.checkBuilderRequirement(talentsEducationExperienceModule,
          TalentsEducationExperienceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTalentsEducationExperienceComponent(
          talentsEducationExperienceModule, applicationComponent);
    }
  }
}
