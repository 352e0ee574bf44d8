/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * CircleListActivity using the bindings declared in CircleListlModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.CircleListlModule;
import com.peltanix.science.ui.circle.CircleListActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CircleListlModule.class})
public interface CircleListComponent {

    void inject(CircleListActivity activity);

}
