package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.TalentsModule;
import com.peltanix.science.ui.contacts.talents.TalentsFragment;

import dagger.Component;

/**
 * Scoped per fragment, so a binding scoped the same way is created once per component instance.
 * Requires an ApplicationComponent at build time.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = TalentsModule.class)
public interface TalentsComponent {
    /**
     * Fills the injectable fields of the given fragment from this component's module.
     */
    void inject(TalentsFragment mTalentsFragment);
}
