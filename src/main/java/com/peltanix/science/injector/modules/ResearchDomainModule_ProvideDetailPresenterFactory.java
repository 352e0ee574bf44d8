/*
 * Lets a Dagger component obtain ResearchDomainPresenter instances from a ResearchDomainModule:
 * create() wraps the module, get() forwards to the static helper, and that helper calls the
 * module's @Provides method.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.talent.ResearchDomainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResearchDomainModule_ProvideDetailPresenterFactory implements Factory<ResearchDomainPresenter> {

    private final ResearchDomainModule module;

    public ResearchDomainModule_ProvideDetailPresenterFactory(ResearchDomainModule module) {
        this.module = module;
    }

    @Override
    public ResearchDomainPresenter get() {
        return provideDetailPresenter(module);
    }

    public static ResearchDomainModule_ProvideDetailPresenterFactory create(ResearchDomainModule module) {
        return new ResearchDomainModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * A null return from the module fails here with a NullPointerException carrying the message
     * below, rather than being injected.
     */
    public static ResearchDomainPresenter provideDetailPresenter(ResearchDomainModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
