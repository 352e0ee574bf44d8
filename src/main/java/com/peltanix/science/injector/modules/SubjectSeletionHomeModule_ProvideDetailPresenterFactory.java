/*
 * Factory of SubjectSeletionHomePresenter holding one SubjectSeletionHomeModule. get() and the
 * static provideDetailPresenter share the same route: call the module's provider, then check the
 * result with Preconditions.checkNotNull, which throws NullPointerException on null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.found.SubjectSeletionHomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectSeletionHomeModule_ProvideDetailPresenterFactory implements Factory<SubjectSeletionHomePresenter> {
    private final SubjectSeletionHomeModule module;

    public SubjectSeletionHomeModule_ProvideDetailPresenterFactory(SubjectSeletionHomeModule module) {
        this.module = module;
    }

    @Override
    public SubjectSeletionHomePresenter get() {
        return provideDetailPresenter(module);
    }

    public static SubjectSeletionHomeModule_ProvideDetailPresenterFactory create(SubjectSeletionHomeModule module) {
        return new SubjectSeletionHomeModule_ProvideDetailPresenterFactory(module);
    }

    public static SubjectSeletionHomePresenter provideDetailPresenter(SubjectSeletionHomeModule instance) {
        // Static, so it can serve any module instance, not only the one stored in this factory.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
