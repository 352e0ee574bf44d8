/*
 * Supplies a PersonalPresenter tied to the PersonalInfoActivity given to the constructor, and
 * marks the binding with the PerActivity scope.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.PersonalInfoActivity;
import com.peltanix.science.ui.me.PersonalPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalModule {

    private PersonalInfoActivity mPersonalInfoActivity;

    public PersonalModule(PersonalInfoActivity mPersonalInfoActivity) {
        this.mPersonalInfoActivity = mPersonalInfoActivity;
    }

    /**
     * Under PerActivity, a matching component reuses one presenter. This method alone makes a new
     * one per call.
     */
    @PerActivity
    @Provides
    public PersonalPresenter provideDetailPresenter() {
        return new PersonalPresenter(mPersonalInfoActivity);
    }
}
