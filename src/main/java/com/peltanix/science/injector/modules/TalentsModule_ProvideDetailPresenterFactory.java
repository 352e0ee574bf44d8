/*
 * Exposes TalentsModule through Dagger's Factory interface; get routes through the static
 * provideDetailPresenter, which calls the module and refuses a null presenter. The static form
 * lets a caller obtain a presenter from a module without creating a factory.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.talents.TalentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentsModule_ProvideDetailPresenterFactory implements Factory<TalentsPresenter> {
  private final TalentsModule module;

  public TalentsModule_ProvideDetailPresenterFactory(TalentsModule module) {
    this.module = module;
  }

  @Override
  public TalentsPresenter get() {
    return provideDetailPresenter(module);
  }

  public static TalentsModule_ProvideDetailPresenterFactory create(TalentsModule module) {
    return new TalentsModule_ProvideDetailPresenterFactory(module);
  }

  public static TalentsPresenter provideDetailPresenter(TalentsModule instance) {
    // A null presenter triggers NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
