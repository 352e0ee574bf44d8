/*
 * Implements ArticleListComponent: the Builder accepts an ArticleListModule and an
 * ApplicationComponent, build checks that both were given, and initialize caches the module's
 * presenter factory behind a DoubleCheck provider. inject pulls the presenter from that provider
 * and sets it through BaseActivity_MembersInjector.injectMPresenter, so two inject calls on one
 * component hand out the identical ArticleListPresenter, whereas each newly built component
 * creates its own.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ArticleListModule;
import com.peltanix.science.injector.modules.ArticleListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.article.ArticleListActivity;
import com.peltanix.science.ui.article.ArticleListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleListComponent implements ArticleListComponent {
  /**
   * Memoizing provider for the list presenter; after the first get() it always returns that first
   * instance for this component.
   */
  private Provider<ArticleListPresenter> provideDetailPresenterProvider;

  private DaggerArticleListComponent(
      ArticleListModule articleListModuleParam, ApplicationComponent applicationComponent) {
    initialize(articleListModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ArticleListModule articleListModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck enforces the single presenter per component; a plain factory would call the
    // module each time a presenter is requested.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            ArticleListModule_ProvideDetailPresenterFactory.create(articleListModuleParam));
  }

  @Override
  public void inject(ArticleListActivity articleListActivity) {
    injectArticleListActivity(articleListActivity);
  }

  /**
   * The presenter is requested lazily here, so the module's provide method runs on the first
   * inject rather than during construction.
   */
  private ArticleListActivity injectArticleListActivity(ArticleListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ArticleListModule articleListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder articleListModule(ArticleListModule articleListModule) {
      // A null module throws NullPointerException right at this setter instead of being stored.
      this.articleListModule = Preconditions.checkNotNull(articleListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class when a required setter was never
     * called; with both present it constructs the component.
     */
    public ArticleListComponent build() {
      Preconditions.checkBuilderRequirement(articleListModule, ArticleListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArticleListComponent(articleListModule, applicationComponent);
    }
  }
}
