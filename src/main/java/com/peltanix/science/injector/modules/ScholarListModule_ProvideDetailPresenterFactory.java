/*
 * Bridges ScholarListModule to Dagger's Factory contract: each get() call runs the module's
 * provideDetailPresenter through a static helper that rejects null. The factory holds no state
 * beyond the module reference.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.auth.ScholarListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScholarListModule_ProvideDetailPresenterFactory implements Factory<ScholarListPresenter> {

    private final ScholarListModule module;

    public ScholarListModule_ProvideDetailPresenterFactory(ScholarListModule module) {
        this.module = module;
    }

    @Override
    public ScholarListPresenter get() {
        return provideDetailPresenter(module);
    }

    public static ScholarListModule_ProvideDetailPresenterFactory create(ScholarListModule module) {
        return new ScholarListModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Static, so callers can obtain a presenter from a module without a factory instance;
     * checkNotNull throws NullPointerException on a null result.
     */
    public static ScholarListPresenter provideDetailPresenter(ScholarListModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
