/*
 * Supplies a PersonalLetterDetailPresenter built around the PersonalLetterDetailActivity passed in
 * at construction, under the PerActivity scope.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.letter.PersonalLetterDetailActivity;
import com.peltanix.science.ui.letter.PersonalLetterDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalLetterDetailModule {

    /**
     * The one activity that every presenter made by this module receives.
     */
    private PersonalLetterDetailActivity mPersonalLetterDetailActivity;

    public PersonalLetterDetailModule(PersonalLetterDetailActivity personalLetterDetailActivity) {
        this.mPersonalLetterDetailActivity = personalLetterDetailActivity;
    }

    /**
     * The PerActivity scope lets a component with that scope cache a single presenter. Without it,
     * each injection would call the constructor below.
     */
    @PerActivity
    @Provides
    public PersonalLetterDetailPresenter provideDetailPresenter() {
        return new PersonalLetterDetailPresenter(mPersonalLetterDetailActivity);
    }
}
