/*
 * Factory wrapper around CommonClubModule.providePresenter: get() calls the static
 * providePresenter, which invokes the module and throws a NullPointerException with the shown
 * message when the result is null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.club.CommonClubPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonClubModule_ProvidePresenterFactory implements Factory<CommonClubPresenter> {

  private final CommonClubModule module;

  public CommonClubModule_ProvidePresenterFactory(CommonClubModule module) {
    this.module = module;
  }

  @Override
  public CommonClubPresenter get() {
    // Each call yields a new presenter built from the module's stored club id and type.
    return providePresenter(module);
  }

  public static CommonClubModule_ProvidePresenterFactory create(CommonClubModule module) {
    return new CommonClubModule_ProvidePresenterFactory(module);
  }

  public static CommonClubPresenter providePresenter(CommonClubModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
