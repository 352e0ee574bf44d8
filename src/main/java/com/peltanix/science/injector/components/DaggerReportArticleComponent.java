/*
 * Supplies a ReportArticleActivity with a ReportArticlePresenter. A caller sets the module and the
 * application component on Builder, and build() confirms both and constructs the component.
 * initialize places the module factory behind a DoubleCheck provider. inject retrieves the
 * presenter and hands it to the base-activity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ReportArticleModule;
import com.peltanix.science.injector.modules.ReportArticleModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.article.ReportArticlePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReportArticleComponent implements ReportArticleComponent {
  /**
   * Lazily filled: no presenter exists until the first get(). After that, the same instance is
   * returned on every call from this component.
   */
  private Provider<ReportArticlePresenter> provideDetailPresenterProvider;

  private DaggerReportArticleComponent(
      ReportArticleModule reportArticleModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(reportArticleModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Invoked once from the constructor, so the provider is never rebuilt during the component's
   * life.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ReportArticleModule reportArticleModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            ReportArticleModule_ProvideDetailPresenterFactory.create(
                reportArticleModuleParam));
  }

  @Override
  public void inject(ReportArticleActivity mReportArticleActivity) {
    injectReportArticleActivity(mReportArticleActivity);
  }

  /**
   * Each activity injected through this component gets the same presenter, since the provider
   * caches.
   */
  private ReportArticleActivity injectReportArticleActivity(ReportArticleActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ReportArticleModule reportArticleModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder reportArticleModule(ReportArticleModule reportArticleModule) {
      // Null throws NullPointerException, and repeated calls keep only the last module.
      this.reportArticleModule = Preconditions.checkNotNull(reportArticleModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ReportArticleComponent build() {
      // Throws IllegalStateException when a setter was skipped. With neither set, the message
      // names ReportArticleModule because it is checked first.
      Preconditions.checkBuilderRequirement(reportArticleModule, ReportArticleModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReportArticleComponent(reportArticleModule, applicationComponent);
    }
  }
}
