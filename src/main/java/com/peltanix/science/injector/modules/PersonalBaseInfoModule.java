/*
 * Gives Dagger a PersonalBaseInfoPresenter bound to the PersonalBaseInfoActivity received in the
 * constructor. The PerActivity scope applies.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.talent.PersonalBaseInfoActivity;
import com.peltanix.science.ui.me.talent.PersonalBaseInfoPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalBaseInfoModule {

    /**
     * Final, so the presenter target cannot change after construction.
     */
    private final PersonalBaseInfoActivity mPersonalBaseInfoActivity;

    public PersonalBaseInfoModule(PersonalBaseInfoActivity personalBaseInfoActivity) {
        this.mPersonalBaseInfoActivity = personalBaseInfoActivity;
    }

    /**
     * Under PerActivity, a component with that scope reuses one presenter. Each direct call to
     * this method creates another one.
     */
    @PerActivity
    @Provides
    public PersonalBaseInfoPresenter provideDetailPresenter() {
        return new PersonalBaseInfoPresenter(mPersonalBaseInfoActivity);
    }

}
