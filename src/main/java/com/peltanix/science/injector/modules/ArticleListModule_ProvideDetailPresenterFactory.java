/*
 * Wraps an ArticleListModule as a Factory of ArticleListPresenter; get() routes through the static
 * provideDetailPresenter so both paths share the same null check.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.article.ArticleListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleListModule_ProvideDetailPresenterFactory
    implements Factory<ArticleListPresenter> {
  private final ArticleListModule module;

  public ArticleListModule_ProvideDetailPresenterFactory(ArticleListModule module) {
    this.module = module;
  }

  @Override
  public ArticleListPresenter get() {
    return provideDetailPresenter(module);
  }

  public static ArticleListModule_ProvideDetailPresenterFactory create(ArticleListModule module) {
    return new ArticleListModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException carrying the fixed message if the module returns null; otherwise
   * returns the presenter the module just built, which is new on every call.
   */
  public static ArticleListPresenter provideDetailPresenter(ArticleListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
