/*
 * Gives Dagger a PersonalLetterPresenter for the PersonalLetterActivity supplied to the
 * constructor, marked with the PerActivity scope.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.letter.PersonalLetterActivity;
import com.peltanix.science.ui.letter.PersonalLetterPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalLetterModule {

    private PersonalLetterActivity mPersonalLetterActivity;

    public PersonalLetterModule(PersonalLetterActivity personalLetterActivity) {
        this.mPersonalLetterActivity = personalLetterActivity;
    }

    /**
     * Scoped PerActivity, so a matching component reuses one presenter. Otherwise each request
     * builds another.
     */
    @PerActivity
    @Provides
    public PersonalLetterPresenter provideDetailPresenter() {
        return new PersonalLetterPresenter(mPersonalLetterActivity);
    }
}
