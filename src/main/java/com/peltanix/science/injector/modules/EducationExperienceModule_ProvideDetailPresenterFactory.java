/*
 * Dagger Factory for EducationExperiencePresenter that forwards to EducationExperienceModule:
 * get() feeds its stored module to the static provideDetailPresenter, whose result must be
 * non-null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.educationExperience.EducationExperiencePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EducationExperienceModule_ProvideDetailPresenterFactory implements Factory<EducationExperiencePresenter> {
  private final EducationExperienceModule module;

  public EducationExperienceModule_ProvideDetailPresenterFactory(EducationExperienceModule module) {
    this.module = module;
  }

  @Override
  public EducationExperiencePresenter get() {
    // No instance is kept, so every get() returns the fresh presenter the module builds.
    return provideDetailPresenter(module);
  }

  public static EducationExperienceModule_ProvideDetailPresenterFactory create(EducationExperienceModule module) {
    return new EducationExperienceModule_ProvideDetailPresenterFactory(module);
  }

  public static EducationExperiencePresenter provideDetailPresenter(EducationExperienceModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
