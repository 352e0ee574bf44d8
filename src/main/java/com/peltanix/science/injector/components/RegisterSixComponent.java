/*
 * Dagger component that supplies RegisterSixActivity's injected fields from RegisterSixModule and
 * from ApplicationComponent bindings.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.RegisterSixModule;
import com.peltanix.science.ui.register.RegisterSixActivity;

import dagger.Component;

/**
 * An ApplicationComponent must be provided when building, and scoped objects live per component
 * instance.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RegisterSixModule.class)
public interface RegisterSixComponent {
    void inject(RegisterSixActivity mRegisterSixActivity);
}
