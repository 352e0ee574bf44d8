/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * ClaimScholarDetailSecondActivity using the bindings declared in ClaimScholarDetailSecondModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.ClaimScholarDetailSecondModule;
import com.peltanix.science.ui.register.claim.ClaimScholarDetailSecondActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ClaimScholarDetailSecondModule.class})
public interface ClaimScholarDetailSecondComponent {
    void inject(ClaimScholarDetailSecondActivity baseActivity);
}
