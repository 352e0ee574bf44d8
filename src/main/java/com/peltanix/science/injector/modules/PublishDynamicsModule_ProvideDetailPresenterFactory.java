/*
 * Bridges PublishDynamicsModule to Dagger's Factory interface. The instance get() and the static
 * provideDetailPresenter share one path: call the module, then require a non-null result via
 * Preconditions.checkNotNull, which throws a NullPointerException with the fixed message. Each
 * get() yields a newly constructed presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.publish.PublishDynamicsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishDynamicsModule_ProvideDetailPresenterFactory
        implements Factory<PublishDynamicsPresenter> {
    private final PublishDynamicsModule module;

    public PublishDynamicsModule_ProvideDetailPresenterFactory(PublishDynamicsModule module) {
        this.module = module;
    }

    @Override
    public PublishDynamicsPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Same as new PublishDynamicsModule_ProvideDetailPresenterFactory(module).
     */
    public static PublishDynamicsModule_ProvideDetailPresenterFactory create(PublishDynamicsModule module) {
        return new PublishDynamicsModule_ProvideDetailPresenterFactory(module);
    }

    public static PublishDynamicsPresenter provideDetailPresenter(PublishDynamicsModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
