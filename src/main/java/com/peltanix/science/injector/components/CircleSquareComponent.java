/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * CircleSquareActivity using the bindings declared in CircleSquareModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.CircleSquareModule;
import com.peltanix.science.ui.club.CircleSquareActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CircleSquareModule.class})
public interface CircleSquareComponent {

    void inject(CircleSquareActivity activity);

}
