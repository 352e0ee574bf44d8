/*
 * Builds a NewNotePresenter from the NewNoteActivity stored at construction, one new presenter per
 * call of the provider method.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.note.NewNoteActivity;
import com.peltanix.science.ui.note.NewNotePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class NewNoteModule {
    private NewNoteActivity mNewNoteActivity;

    public NewNoteModule(NewNoteActivity mNewNoteActivity) {
        this.mNewNoteActivity = mNewNoteActivity;
    }

    @PerActivity
    @Provides
    public NewNotePresenter provideDetailPresenter() {
        // No presenter is kept here, so repeated calls give separate instances.
        return new NewNotePresenter(mNewNoteActivity);
    }
}
