/*
 * Bridges TalentsWorkExperienceModule to Dagger's Factory: the constructor or create fixes the
 * module, get delegates to the static provideDetailPresenter, and that method calls the module and
 * checks the result for null. Nothing is memoized, so every get produces whatever the module
 * returns at that moment.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.talent.TalentsWorkExperiencePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentsWorkExperienceModule_ProvideDetailPresenterFactory implements Factory<TalentsWorkExperiencePresenter> {
  private final TalentsWorkExperienceModule module;

  public TalentsWorkExperienceModule_ProvideDetailPresenterFactory(TalentsWorkExperienceModule module) {
    this.module = module;
  }

  @Override
  public TalentsWorkExperiencePresenter get() {
    return provideDetailPresenter(module);
  }

  public static TalentsWorkExperienceModule_ProvideDetailPresenterFactory create(TalentsWorkExperienceModule module) {
    return new TalentsWorkExperienceModule_ProvideDetailPresenterFactory(module);
  }

  public static TalentsWorkExperiencePresenter provideDetailPresenter(
      TalentsWorkExperienceModule instance) {
    // Fails with NullPointerException carrying this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
