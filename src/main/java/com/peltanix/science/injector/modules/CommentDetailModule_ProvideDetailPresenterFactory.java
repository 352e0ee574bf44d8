/*
 * Wraps a CommentDetailModule as a Factory<CommentDetailPresenter>. The static create builds the
 * factory, get() routes through the static provideDetailPresenter, and that method invokes the
 * module and throws a NullPointerException if the module returns null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.comment.CommentDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentDetailModule_ProvideDetailPresenterFactory implements Factory<CommentDetailPresenter> {
  private final CommentDetailModule module;

  public CommentDetailModule_ProvideDetailPresenterFactory(CommentDetailModule module) {
    this.module = module;
  }

  @Override
  public CommentDetailPresenter get() {
    // Each call builds a fresh presenter from the module's stored activity and comment id.
    return provideDetailPresenter(module);
  }

  public static CommentDetailModule_ProvideDetailPresenterFactory create(CommentDetailModule module) {
    return new CommentDetailModule_ProvideDetailPresenterFactory(module);
  }

  public static CommentDetailPresenter provideDetailPresenter(CommentDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
