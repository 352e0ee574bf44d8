/*
 * Presents TextBackModule as a Dagger Factory of TextBackPresenter; get calls the static
 * provideDetailPresenter, which invokes the module method and rejects null. The factory stores
 * only the module, so each get constructs through the module again.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.back.TextBackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextBackModule_ProvideDetailPresenterFactory implements Factory<TextBackPresenter> {
  private final TextBackModule module;

  public TextBackModule_ProvideDetailPresenterFactory(TextBackModule module) {
    this.module = module;
  }

  @Override
  public TextBackPresenter get() {
    return provideDetailPresenter(module);
  }

  public static TextBackModule_ProvideDetailPresenterFactory create(TextBackModule module) {
    return new TextBackModule_ProvideDetailPresenterFactory(module);
  }

  public static TextBackPresenter provideDetailPresenter(TextBackModule instance) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
