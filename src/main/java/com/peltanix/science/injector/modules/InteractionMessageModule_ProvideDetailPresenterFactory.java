/*
 * Bridges InteractionMessageModule into Dagger's Factory contract. create() wraps a module, and
 * get() forwards it to the static provideDetailPresenter. That method calls the module's provider
 * and throws if it returns null. Because the module constructs a presenter per call, each get()
 * builds a new one.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.message.InteractionMessagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractionMessageModule_ProvideDetailPresenterFactory implements Factory<InteractionMessagePresenter> {
  /**
   * Fixed at construction; every get() reads from this same module.
   */
  private final InteractionMessageModule module;

  public InteractionMessageModule_ProvideDetailPresenterFactory(InteractionMessageModule module) {
    this.module = module;
  }

  @Override
  public InteractionMessagePresenter get() {
    return provideDetailPresenter(module);
  }

  public static InteractionMessageModule_ProvideDetailPresenterFactory create(InteractionMessageModule module) {
    return new InteractionMessageModule_ProvideDetailPresenterFactory(module);
  }

  public static InteractionMessagePresenter provideDetailPresenter(InteractionMessageModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
