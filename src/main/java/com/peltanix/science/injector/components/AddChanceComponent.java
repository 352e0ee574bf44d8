/*
 * Activity-scoped Dagger component that depends on the application component and uses
 * AddChanceModule's bindings to inject the members of AddChanceActivity.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.AddChanceModule;
import com.peltanix.science.ui.me.chance.AddChanceActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = AddChanceModule.class)
public interface AddChanceComponent {
    void inject(AddChanceActivity addChanceActivity);
}
