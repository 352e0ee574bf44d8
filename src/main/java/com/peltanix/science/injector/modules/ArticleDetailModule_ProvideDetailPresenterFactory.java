/*
 * Lets the injector obtain an ArticleDetailPresenter from an ArticleDetailModule; get() and
 * create() wrap the static provideDetailPresenter, which does the real work.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.article.ArticleDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleDetailModule_ProvideDetailPresenterFactory
    implements Factory<ArticleDetailPresenter> {
  private final ArticleDetailModule module;

  public ArticleDetailModule_ProvideDetailPresenterFactory(ArticleDetailModule module) {
    this.module = module;
  }

  @Override
  public ArticleDetailPresenter get() {
    return provideDetailPresenter(module);
  }

  public static ArticleDetailModule_ProvideDetailPresenterFactory create(ArticleDetailModule module) {
    return new ArticleDetailModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Invokes the module's provider and throws NullPointerException with the fixed message when it
   * yields null; since the module calls new, each call returns a new presenter.
   */
  public static ArticleDetailPresenter provideDetailPresenter(ArticleDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
