/*
 * Wraps TalentsEducationExperienceModule as a Dagger Factory: create or the constructor binds one
 * module, get forwards to the static provideDetailPresenter, and that static method invokes the
 * module and enforces a non-null presenter. No result is cached here, so repeated get calls each
 * reach the module.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.talent.TalentsEducationExperiencePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentsEducationExperienceModule_ProvideDetailPresenterFactory implements Factory<TalentsEducationExperiencePresenter> {
  private final TalentsEducationExperienceModule module;

  public TalentsEducationExperienceModule_ProvideDetailPresenterFactory(TalentsEducationExperienceModule module) {
    this.module = module;
  }

  @Override
  public TalentsEducationExperiencePresenter get() {
    return provideDetailPresenter(module);
  }

  public static TalentsEducationExperienceModule_ProvideDetailPresenterFactory create(TalentsEducationExperienceModule module) {
    return new TalentsEducationExperienceModule_ProvideDetailPresenterFactory(module);
  }

  public static TalentsEducationExperiencePresenter provideDetailPresenter(
      TalentsEducationExperienceModule instance) {
    // A null from the module fails here with NullPointerException rather than reaching the class
    // being injected.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
