/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * CircleSubjectDetailActivity using the bindings declared in CircleSubjectDetailModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.CircleSubjectDetailModule;
import com.peltanix.science.ui.circle.CircleSubjectDetailActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CircleSubjectDetailModule.class})
public interface CircleSubjectDetailComponent {

    void inject(CircleSubjectDetailActivity activity);

}
