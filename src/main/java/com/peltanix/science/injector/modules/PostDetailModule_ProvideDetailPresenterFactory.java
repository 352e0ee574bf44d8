/*
 * Wraps PostDetailModule as a Dagger Factory. get() delegates to the static
 * provideDetailPresenter, which invokes the module and checks the result with
 * Preconditions.checkNotNull. Because the module creates a new PostDetailPresenter on each call,
 * every get() returns a fresh instance. A null result throws a NullPointerException with the fixed
 * message.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.club.PostDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostDetailModule_ProvideDetailPresenterFactory
        implements Factory<PostDetailPresenter> {
    private final PostDetailModule module;

    public PostDetailModule_ProvideDetailPresenterFactory(PostDetailModule module) {
        this.module = module;
    }

    @Override
    public PostDetailPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Equivalent to the public constructor. It exists so callers can build the factory without
     * naming it with new.
     */
    public static PostDetailModule_ProvideDetailPresenterFactory create(PostDetailModule module) {
        return new PostDetailModule_ProvideDetailPresenterFactory(module);
    }

    public static PostDetailPresenter provideDetailPresenter(PostDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
