/*
 * Lets the injector obtain a NoteAndMinutesPresenter through the Factory interface by calling
 * NoteAndMinutesModule's provider method and rejecting a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.note.NoteAndMinutesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteAndMinutesModule_ProvideDetailPresenterFactory implements Factory<NoteAndMinutesPresenter> {
    private final NoteAndMinutesModule module;

    public NoteAndMinutesModule_ProvideDetailPresenterFactory(NoteAndMinutesModule module) {

        this.module = module;
    }

    @Override
    public NoteAndMinutesPresenter get() {
        return provideDetailPresenter(module);
    }

    public static NoteAndMinutesModule_ProvideDetailPresenterFactory create(
            NoteAndMinutesModule module) {
        // Same as the constructor. The module is stored unchecked, so a null module fails with a
        // NullPointerException on the first get().
        return new NoteAndMinutesModule_ProvideDetailPresenterFactory(module);
    }

    public static NoteAndMinutesPresenter provideDetailPresenter(NoteAndMinutesModule instance) {
        // The module builds a new presenter on each call, and this returns it as is.
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
