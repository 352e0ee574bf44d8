/*
 * Adapts PreviewModule to Dagger's Factory contract. get() routes through the static
 * provideDetailPresenter, so both paths apply the same Preconditions.checkNotNull guard, and a
 * module returning null raises a NullPointerException rather than injecting null. Nothing is
 * cached here; every get() constructs another presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.knowledge.PreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewModule_ProvideDetailPresenterFactory
        implements Factory<PreviewPresenter> {
    private final PreviewModule module;

    public PreviewModule_ProvideDetailPresenterFactory(PreviewModule module) {
        this.module = module;
    }

    @Override
    public PreviewPresenter get() {
        return provideDetailPresenter(module);
    }

    public static PreviewModule_ProvideDetailPresenterFactory create(PreviewModule module) {
        return new PreviewModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * A null instance throws a NullPointerException at the method call, before the null check is
     * reached.
     */
    public static PreviewPresenter provideDetailPresenter(PreviewModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
