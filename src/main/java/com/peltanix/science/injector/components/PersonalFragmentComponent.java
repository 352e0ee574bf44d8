package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.PersonalFragmentModule;
import com.peltanix.science.ui.me.PersonalInfoFragment;

import dagger.Component;

/**
 * Scoped per fragment, so a binding scoped the same way is created once per component instance.
 * Requires an ApplicationComponent at build time.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = PersonalFragmentModule.class)
public interface PersonalFragmentComponent {
    /**
     * Fills the injectable fields of the given fragment from this component's module.
     */
    void inject(PersonalInfoFragment mPersonalInfoFragment);
}
