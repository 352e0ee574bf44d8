/*
 * Dagger component for DataShareFragment, using LivingDataShareModule and the required
 * ApplicationComponent. The @PerFragment scope caches matching bindings once per component
 * instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.LivingDataShareModule;
import com.peltanix.science.ui.living.DataShareFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {LivingDataShareModule.class}
)
public interface LivingDataShareComponent {
    /**
     * 注入DataShareFragment
     *
     * @param fragment
     */
    void inject(DataShareFragment fragment);
}
