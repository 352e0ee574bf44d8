/*
 * Wraps a MoreChanceModule so the injector can fetch its presenter through the Factory interface.
 * get() forwards to the static provideDetailPresenter, which calls the module's method and rejects
 * a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.chance.MoreChancePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreChanceModule_ProvideDetailPresenterFactory implements Factory<MoreChancePresenter> {
    private final MoreChanceModule module;

    public MoreChanceModule_ProvideDetailPresenterFactory(MoreChanceModule module) {

        this.module = module;
    }

    @Override
    public MoreChancePresenter get() {
        return provideDetailPresenter(module);
    }

    public static MoreChanceModule_ProvideDetailPresenterFactory create(
            MoreChanceModule module) {
        return new MoreChanceModule_ProvideDetailPresenterFactory(module);
    }

    public static MoreChancePresenter provideDetailPresenter(MoreChanceModule instance) {
        // A null from the module throws a NullPointerException with this message instead of being
        // injected. Otherwise the presenter is returned as built, so each get() yields a new one.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
