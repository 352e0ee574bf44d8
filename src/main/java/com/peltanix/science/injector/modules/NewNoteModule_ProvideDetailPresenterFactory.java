/*
 * Adapts NewNoteModule to the Factory interface. get() calls the static provideDetailPresenter,
 * which asks the module for a presenter and throws a NullPointerException on null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.note.NewNotePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewNoteModule_ProvideDetailPresenterFactory implements Factory<NewNotePresenter> {
    private final NewNoteModule module;

    public NewNoteModule_ProvideDetailPresenterFactory(NewNoteModule module) {

        this.module = module;
    }

    @Override
    public NewNotePresenter get() {
        return provideDetailPresenter(module);
    }

    public static NewNoteModule_ProvideDetailPresenterFactory create(
            NewNoteModule module) {
        // Static shortcut giving the same factory as the constructor.
        return new NewNoteModule_ProvideDetailPresenterFactory(module);
    }

    public static NewNotePresenter provideDetailPresenter(NewNoteModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
