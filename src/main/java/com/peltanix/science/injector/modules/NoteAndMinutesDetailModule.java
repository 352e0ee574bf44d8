/*
 * Holds a NoteAndMinutesDetailActivity and builds a NoteAndMinutesDetailPresenter from it when the
 * injector requests one. Each call makes a new presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.note.NoteAndMinutesDetailActivity;
import com.peltanix.science.ui.note.NoteAndMinutesDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class NoteAndMinutesDetailModule {
    private NoteAndMinutesDetailActivity mNoteAndMinutesDetailActivity;

    public NoteAndMinutesDetailModule(NoteAndMinutesDetailActivity mNoteAndMinutesDetailActivity) {
        this.mNoteAndMinutesDetailActivity = mNoteAndMinutesDetailActivity;
    }

    @PerActivity
    @Provides
    public NoteAndMinutesDetailPresenter provideDetailPresenter() {
        // The activity is passed unchanged as the presenter's only argument. If it was null at
        // construction, null is passed on.
        return new NoteAndMinutesDetailPresenter(mNoteAndMinutesDetailActivity);
    }
}
