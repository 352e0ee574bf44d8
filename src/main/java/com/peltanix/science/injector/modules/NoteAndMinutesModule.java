/*
 * Holds a NoteAndMinutesActivity and an int type, and builds a NoteAndMinutesPresenter from both
 * on each request from the injector.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.note.NoteAndMinutesActivity;
import com.peltanix.science.ui.note.NoteAndMinutesPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class NoteAndMinutesModule {
    private NoteAndMinutesActivity mNoteAndMinutesActivity;
    private int type;


    public NoteAndMinutesModule(NoteAndMinutesActivity mNoteAndMinutesActivity, int type) {
        this.mNoteAndMinutesActivity = mNoteAndMinutesActivity;
        this.type = type;
    }

    @PerActivity
    @Provides
    public NoteAndMinutesPresenter provideDetailPresenter() {
        // The activity fills the first two constructor parameters and type fills the third, passed
        // as given without a range check.
        return new NoteAndMinutesPresenter(mNoteAndMinutesActivity, mNoteAndMinutesActivity,type);
    }
}
