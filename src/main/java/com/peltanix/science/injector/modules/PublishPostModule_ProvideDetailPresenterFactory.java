/*
 * Turns PublishPostModule into a Dagger Factory. get() calls the static provideDetailPresenter,
 * which runs the module method and rejects a null result with Preconditions.checkNotNull. Because
 * the module uses new each time, repeated get() calls never share a presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.club.PublishPostPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishPostModule_ProvideDetailPresenterFactory
        implements Factory<PublishPostPresenter> {
    private final PublishPostModule module;

    public PublishPostModule_ProvideDetailPresenterFactory(PublishPostModule module) {
        this.module = module;
    }

    @Override
    public PublishPostPresenter get() {
        return provideDetailPresenter(module);
    }

    public static PublishPostModule_ProvideDetailPresenterFactory create(PublishPostModule module) {
        return new PublishPostModule_ProvideDetailPresenterFactory(module);
    }

    public static PublishPostPresenter provideDetailPresenter(PublishPostModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
