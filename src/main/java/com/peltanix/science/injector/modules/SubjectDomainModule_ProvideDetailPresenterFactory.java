/*
 * Provider of SubjectDomainPresenter over a single SubjectDomainModule. get() delegates to the
 * static provideDetailPresenter, which calls the module and turns a null result into a
 * NullPointerException with the stated message.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.domain.SubjectDomainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectDomainModule_ProvideDetailPresenterFactory implements Factory<SubjectDomainPresenter> {
    private final SubjectDomainModule module;

    public SubjectDomainModule_ProvideDetailPresenterFactory(SubjectDomainModule module) {
        this.module = module;
    }

    @Override
    public SubjectDomainPresenter get() {
        // Returns a newly built presenter on every call, since this class stores none.
        return provideDetailPresenter(module);
    }

    public static SubjectDomainModule_ProvideDetailPresenterFactory create(SubjectDomainModule module) {
        return new SubjectDomainModule_ProvideDetailPresenterFactory(module);
    }

    public static SubjectDomainPresenter provideDetailPresenter(SubjectDomainModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
