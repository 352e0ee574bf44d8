/*
 * Dagger component carrying the activity scope, dependent on the application component, that
 * injects CircleSubjectListFragment using the bindings declared in CircleSubjectListlModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.CircleSubjectListlModule;
import com.peltanix.science.ui.circle.communication.CircleSubjectListFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CircleSubjectListlModule.class})
public interface CircleSubjectListComponent {

    void inject(CircleSubjectListFragment fragment);

}
