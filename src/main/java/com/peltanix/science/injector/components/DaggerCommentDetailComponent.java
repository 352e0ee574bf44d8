/*
 * Builds a Dagger component that gives a CommentDetailActivity its CommentDetailPresenter. Both
 * the CommentDetailModule and the ApplicationComponent must be set on the Builder, or build()
 * throws before any component exists. The constructor calls initialize(), which puts the module's
 * presenter factory behind a DoubleCheck provider. inject() reads the provider and passes the
 * presenter to BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CommentDetailModule;
import com.peltanix.science.injector.modules.CommentDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.comment.CommentDetailActivity;
import com.peltanix.science.ui.comment.CommentDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommentDetailComponent implements CommentDetailComponent {
  /**
   * Single presenter per component: DoubleCheck creates it on the first get() and returns that
   * object on every later call.
   */
  private Provider<CommentDetailPresenter> provideDetailPresenterProvider;

  private DaggerCommentDetailComponent(CommentDetailModule commentDetailModuleParam, ApplicationComponent applicationComponent) {
    initialize(commentDetailModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CommentDetailModule commentDetailModuleParam, final ApplicationComponent applicationComponent) {
    // Wrapping defers the factory call, so building the component creates no presenter until
    // inject() first runs.
    this.provideDetailPresenterProvider = DoubleCheck.provider(CommentDetailModule_ProvideDetailPresenterFactory.create(commentDetailModuleParam));
  }

  @Override
  public void inject(CommentDetailActivity activity) {
    injectCommentDetailActivity(activity);
  }

  /**
   * The first injection creates the presenter and later ones reuse it, so activities injected
   * through the same component share state held in the presenter.
   */
  private CommentDetailActivity injectCommentDetailActivity(CommentDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CommentDetailModule commentDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder commentDetailModule(CommentDetailModule commentDetailModule) {
      // Preconditions.checkNotNull throws NullPointerException for null, so the field is never set
      // to null by this setter.
      this.commentDetailModule = Preconditions.checkNotNull(commentDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for the first missing dependency, checking the module before
     * the application component.
     */
    public CommentDetailComponent build() {
      if (commentDetailModule == null) {
        throw new IllegalStateException(CommentDetailModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommentDetailComponent(commentDetailModule, applicationComponent);
    }
  }
}
