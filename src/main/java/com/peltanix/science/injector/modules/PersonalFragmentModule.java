/*
 * Provides a PersonalFragmentPresenter tied to the PersonalInfoFragment given to the constructor,
 * with the binding scoped PerFragment.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.me.PersonalFragmentPresenter;
import com.peltanix.science.ui.me.PersonalInfoFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalFragmentModule {

    private PersonalInfoFragment mPersonalInfoFragment;

    public PersonalFragmentModule(PersonalInfoFragment PersonalInfoFragment) {
        this.mPersonalInfoFragment = PersonalInfoFragment;
    }

    /**
     * A component that carries PerFragment keeps one presenter. The method body alone builds a new
     * presenter on every call.
     */
    @PerFragment
    @Provides
    public PersonalFragmentPresenter provideDetailPresenter() {
        return new PersonalFragmentPresenter(mPersonalInfoFragment);
    }
}
