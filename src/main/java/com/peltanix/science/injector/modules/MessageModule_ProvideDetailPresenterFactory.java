/*
 * Adapts MessageModule to Dagger's Factory<MessagePresenter>. get() calls the static
 * provideDetailPresenter with the stored module, which runs the module's provider and throws
 * NullPointerException with a fixed message on null. Each call yields a freshly constructed
 * presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.message.MessagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageModule_ProvideDetailPresenterFactory implements Factory<MessagePresenter> {
  private final MessageModule module;

  public MessageModule_ProvideDetailPresenterFactory(MessageModule module) {
    this.module = module;
  }

  @Override
  public MessagePresenter get() {
    return provideDetailPresenter(module);
  }

  public static MessageModule_ProvideDetailPresenterFactory create(MessageModule module) {
    return new MessageModule_ProvideDetailPresenterFactory(module);
  }

  public static MessagePresenter provideDetailPresenter(MessageModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
