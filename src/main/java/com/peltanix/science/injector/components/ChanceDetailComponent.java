/*
 * Dagger component carrying the fragment scope, dependent on the application component, that
 * injects the members of ChanceDetailActivity from ChanceDetailModule's bindings.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.ChanceDetailModule;
import com.peltanix.science.ui.contacts.chance.ChanceDetailActivity;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = ChanceDetailModule.class)
public interface ChanceDetailComponent {

    void inject(ChanceDetailActivity mContext);
}
