/*
 * Provider of SubscribeLivePresenter backed by one SubscribeLiveModule. get() calls the static
 * provideDetailPresenter, which invokes the module and throws NullPointerException with the given
 * message when the result is null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.remind.SubscribeLivePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeLiveModule_ProvideDetailPresenterFactory implements Factory<SubscribeLivePresenter> {
    private final SubscribeLiveModule module;

    public SubscribeLiveModule_ProvideDetailPresenterFactory(SubscribeLiveModule module) {
        this.module = module;
    }

    @Override
    public SubscribeLivePresenter get() {
        // No cache is kept here; each call yields whatever the module builds.
        return provideDetailPresenter(module);
    }

    public static SubscribeLiveModule_ProvideDetailPresenterFactory create(SubscribeLiveModule module) {
        return new SubscribeLiveModule_ProvideDetailPresenterFactory(module);
    }

    public static SubscribeLivePresenter provideDetailPresenter(SubscribeLiveModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
