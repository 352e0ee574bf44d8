/*
 * Dagger component whose inject() fills an IdentityAuthActivity, using IdentityAuthModule and the
 * bindings of the required ApplicationComponent dependency.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.IdentityAuthModule;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {IdentityAuthModule.class}
)
public interface IdentityAuthComponent {
    void inject(IdentityAuthActivity activity);
}
