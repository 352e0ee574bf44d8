/*
 * Activity-scoped Dagger component, dependent on the application component, that injects the
 * members of ChanceResearchDomainActivity using the bindings declared in
 * ChanceResearchDomainModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.ChanceResearchDomainModule;
import com.peltanix.science.ui.me.chance.ChanceResearchDomainActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ChanceResearchDomainModule.class)
public interface ChanceResearchDomainComponent {
    void inject(ChanceResearchDomainActivity chanceResearchDomainActivity);
}
