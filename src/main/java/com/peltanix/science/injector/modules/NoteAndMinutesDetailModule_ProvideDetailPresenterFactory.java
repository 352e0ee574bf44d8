/*
 * Supplies NoteAndMinutesDetailModule's presenter through the Factory interface. get() forwards to
 * the static provideDetailPresenter, which calls the module and rejects a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.note.NoteAndMinutesDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteAndMinutesDetailModule_ProvideDetailPresenterFactory implements Factory<NoteAndMinutesDetailPresenter> {
    private final NoteAndMinutesDetailModule module;

    public NoteAndMinutesDetailModule_ProvideDetailPresenterFactory(NoteAndMinutesDetailModule module) {

        this.module = module;
    }

    @Override
    public NoteAndMinutesDetailPresenter get() {
        // Shares the static helper's path, so a direct static call and get() behave alike.
        return provideDetailPresenter(module);
    }

    public static NoteAndMinutesDetailModule_ProvideDetailPresenterFactory create(
            NoteAndMinutesDetailModule module) {
        return new NoteAndMinutesDetailModule_ProvideDetailPresenterFactory(module);
    }

    public static NoteAndMinutesDetailPresenter provideDetailPresenter(NoteAndMinutesDetailModule instance) {
        // Throws a NullPointerException carrying this message when the module yields null.
        // Otherwise it returns the newly built presenter, since nothing is cached here.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
