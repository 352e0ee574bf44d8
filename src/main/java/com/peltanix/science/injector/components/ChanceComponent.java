/*
 * Fragment-scoped Dagger component, dependent on the application component, that injects the
 * members of ChanceFragment from ChanceModule's bindings.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.ChanceModule;
import com.peltanix.science.ui.contacts.chance.ChanceFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = ChanceModule.class)
public interface ChanceComponent {
    void inject(ChanceFragment mContext);
}
