/*
 * Provides a PersonalFragmentPresenter built from a PersonalMoreInfoActivity, not a fragment, and
 * scopes the binding PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.PersonalFragmentPresenter;
import com.peltanix.science.ui.me.PersonalMoreInfoActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalMoreInfoModule {

    private PersonalMoreInfoActivity mPersonalMoreInfoActivity;

    public PersonalMoreInfoModule(PersonalMoreInfoActivity personalInfoActivity) {
        this.mPersonalMoreInfoActivity = personalInfoActivity;
    }

    /**
     * Binds the same PersonalFragmentPresenter type as PersonalFragmentModule. A single component
     * therefore cannot install both modules without Dagger reporting a duplicate binding.
     */
    @PerActivity
    @Provides
    public PersonalFragmentPresenter provideDetailPresenter() {
        return new PersonalFragmentPresenter(mPersonalMoreInfoActivity);
    }
}
