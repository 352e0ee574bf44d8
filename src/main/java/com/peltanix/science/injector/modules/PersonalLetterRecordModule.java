/*
 * Builds a PersonalLetterRecordPresenter from the PersonalLetterRecordActivity and an int
 * friendId, both captured at construction. One module therefore serves a single friendId.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.letter.PersonalLetterRecordActivity;
import com.peltanix.science.ui.letter.PersonalLetterRecordPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalLetterRecordModule {

    /**
     * Passed to the presenter as given. No range check is made, so zero or a negative value goes
     * through.
     */
    private int friendId;

    private PersonalLetterRecordActivity mPersonalLetterRecordActivity;

    public PersonalLetterRecordModule(PersonalLetterRecordActivity personalLetterRecordActivity, int friendId) {
        this.mPersonalLetterRecordActivity = personalLetterRecordActivity;
        this.friendId = friendId;
    }

    /**
     * With PerActivity, a component that carries the scope keeps one presenter and its friendId.
     * Direct calls create new presenters with the same id.
     */
    @PerActivity
    @Provides
    public PersonalLetterRecordPresenter provideDetailPresenter() {
        return new PersonalLetterRecordPresenter(mPersonalLetterRecordActivity, friendId);
    }
}
