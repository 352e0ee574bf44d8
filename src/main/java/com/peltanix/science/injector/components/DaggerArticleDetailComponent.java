/*
 * Implements ArticleDetailComponent: the Builder stores an ArticleDetailModule and an
 * ApplicationComponent, build refuses to proceed unless both are set, and initialize turns the
 * module's presenter factory into a DoubleCheck provider. Each inject call asks that provider for
 * the presenter and passes it to BaseActivity_MembersInjector.injectMPresenter, so every
 * ArticleDetailActivity injected through one component shares one ArticleDetailPresenter, while
 * building another component yields a separate presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ArticleDetailModule;
import com.peltanix.science.injector.modules.ArticleDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.article.ArticleDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleDetailComponent implements ArticleDetailComponent {
  /**
   * Scoped presenter source: the first get() calls the module factory and stores the result, and
   * every later get() returns that stored presenter.
   */
  private Provider<ArticleDetailPresenter> provideDetailPresenterProvider;

  private DaggerArticleDetailComponent(
      ArticleDetailModule articleDetailModuleParam, ApplicationComponent applicationComponent) {
    initialize(articleDetailModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ArticleDetailModule articleDetailModuleParam,
      final ApplicationComponent applicationComponent) {
    // Wrapping in DoubleCheck is what keeps one presenter per component; a bare factory would
    // produce a new presenter on each get().
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            ArticleDetailModule_ProvideDetailPresenterFactory.create(articleDetailModuleParam));
  }

  @Override
  public void inject(ArticleDetailActivity activity) {
    injectArticleDetailActivity(activity);
  }

  /**
   * Fetching from the provider here means the module's provide method does not run until the first
   * inject, not when the component is built.
   */
  private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ArticleDetailModule articleDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder articleDetailModule(ArticleDetailModule articleDetailModule) {
      // NullPointerException is thrown here for a null module, so build never sees a null that was
      // set explicitly.
      this.articleDetailModule = Preconditions.checkNotNull(articleDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * If either setter was skipped, checkBuilderRequirement throws IllegalStateException naming
     * the missing class; otherwise the component is built from the stored values.
     */
    public ArticleDetailComponent build() {
      Preconditions.checkBuilderRequirement(articleDetailModule, ArticleDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArticleDetailComponent(articleDetailModule, applicationComponent);
    }
  }
}
