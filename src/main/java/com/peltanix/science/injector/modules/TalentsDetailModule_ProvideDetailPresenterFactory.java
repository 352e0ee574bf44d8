/*
 * Adapts TalentsDetailModule to Dagger's Factory interface: get delegates to the static
 * provideDetailPresenter, which calls the module's method and rejects a null result. The factory
 * keeps no presenter itself, so each get yields whatever the module returns.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.talents.TalentsDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentsDetailModule_ProvideDetailPresenterFactory implements Factory<TalentsDetailPresenter> {
  private final TalentsDetailModule module;

  public TalentsDetailModule_ProvideDetailPresenterFactory(TalentsDetailModule module) {
    this.module = module;
  }

  @Override
  public TalentsDetailPresenter get() {
    return provideDetailPresenter(module);
  }

  public static TalentsDetailModule_ProvideDetailPresenterFactory create(TalentsDetailModule module) {
    return new TalentsDetailModule_ProvideDetailPresenterFactory(module);
  }

  public static TalentsDetailPresenter provideDetailPresenter(TalentsDetailModule instance) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
