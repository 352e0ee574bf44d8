/*
 * Adapts CommonArticlesListModule to the Factory<CommonArticlesPresenter> interface used by the
 * injection graph. get() and the static provideDetailPresenter share one path: call the module,
 * then reject a null presenter with a NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.CommonArticlesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonArticlesListModule_ProvideDetailPresenterFactory implements Factory<CommonArticlesPresenter> {
  private final CommonArticlesListModule module;

  public CommonArticlesListModule_ProvideDetailPresenterFactory(CommonArticlesListModule module) {
    this.module = module;
  }

  @Override
  public CommonArticlesPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Only stores the module; the flag and user id are read later, when the module's provide method
   * runs.
   */
  public static CommonArticlesListModule_ProvideDetailPresenterFactory create(CommonArticlesListModule module) {
    return new CommonArticlesListModule_ProvideDetailPresenterFactory(module);
  }

  public static CommonArticlesPresenter provideDetailPresenter(CommonArticlesListModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
