package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.MoreChanceModule;
import com.peltanix.science.ui.contacts.chance.MoreChanceActivity;

import dagger.Component;

/**
 * Scoped per fragment, so a binding scoped the same way is created once per component instance.
 * Requires an ApplicationComponent at build time.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = MoreChanceModule.class)
public interface MoreChanceComponent {
    /**
     * Fills the injectable fields of the given activity from this component's module.
     */
    void inject(MoreChanceActivity mMoreChanceActivity);
}
