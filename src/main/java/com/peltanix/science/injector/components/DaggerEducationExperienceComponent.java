/*
 * Supplies the education experience activity with its presenter. A Builder gathers an education
 * experience module and an application component, and both are mandatory. build() validates them,
 * and the private constructor wraps the module's factory so the presenter is created at most once
 * per component. inject() reads that presenter and passes it, with the activity, to the shared
 * base activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.EducationExperienceModule;
import com.peltanix.science.injector.modules.EducationExperienceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.educationExperience.EducationExperienceActivity;
import com.peltanix.science.ui.me.educationExperience.EducationExperiencePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerEducationExperienceComponent implements EducationExperienceComponent {
  /**
   * Set once in initialize() and never reassigned, so every inject call on this component reads
   * the same provider.
   */
  private Provider<EducationExperiencePresenter> provideDetailPresenterProvider;

  private DaggerEducationExperienceComponent(
      EducationExperienceModule educationExperienceModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(educationExperienceModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final EducationExperienceModule educationExperienceModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // DoubleCheck makes concurrent first calls to get() still yield a single presenter. Later
    // calls return the cached one without invoking the factory.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            EducationExperienceModule_ProvideDetailPresenterFactory.create(
                educationExperienceModuleParam));
  }

  @Override
  public void inject(EducationExperienceActivity educationExperienceActivity) {
    injectEducationExperienceActivity(educationExperienceActivity);
  }

  private EducationExperienceActivity injectEducationExperienceActivity(
      EducationExperienceActivity instance) {
    // Injecting a second activity through the same component hands it the presenter already given
    // to the first.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private EducationExperienceModule educationExperienceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder educationExperienceModule(
        EducationExperienceModule educationExperienceModule) {
      this.educationExperienceModule = Preconditions.checkNotNull(educationExperienceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public EducationExperienceComponent build() {
      // Setters can be called in any order, and a repeated call just overwrites the earlier value.
      // Only an unset field fails here, with IllegalStateException.
      Preconditions.checkBuilderRequirement(
          educationExperienceModule, EducationExperienceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEducationExperienceComponent(
          educationExperienceModule, applicationComponent);
    }
  }
}
