/*
 * Factory of SplashPresenter backed by a SplashModule. get() forwards to the static
 * provideDetailPresenter, which takes the module's result and rejects null with a
 * NullPointerException carrying the given message.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.main.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideDetailPresenterFactory implements Factory<SplashPresenter> {
    private final SplashModule module;

    public SplashModule_ProvideDetailPresenterFactory(SplashModule module) {
        this.module = module;
    }

    @Override
    public SplashPresenter get() {
        // No caching: each call reaches the module again and gets a new presenter.
        return provideDetailPresenter(module);
    }

    public static SplashModule_ProvideDetailPresenterFactory create(SplashModule module) {
        return new SplashModule_ProvideDetailPresenterFactory(module);
    }

    public static SplashPresenter provideDetailPresenter(SplashModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
