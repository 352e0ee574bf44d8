/*
 * Exposes MoreCirclesModule's presenter through the Factory interface. get() and the static
 * provideDetailPresenter share one path, so both call the module and reject a null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.circle.more_circles.MoreCirclesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreCirclesModule_ProvideDetailPresenterFactory implements Factory<MoreCirclesPresenter> {
    private final MoreCirclesModule module;

    public MoreCirclesModule_ProvideDetailPresenterFactory(MoreCirclesModule module) {

        this.module = module;
    }

    @Override
    public MoreCirclesPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Equivalent to the public constructor. The module is stored as given and is not checked for
     * null until get() dereferences it.
     */
    public static MoreCirclesModule_ProvideDetailPresenterFactory create(
            MoreCirclesModule module) {
        return new MoreCirclesModule_ProvideDetailPresenterFactory(module);
    }

    public static MoreCirclesPresenter provideDetailPresenter(MoreCirclesModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
