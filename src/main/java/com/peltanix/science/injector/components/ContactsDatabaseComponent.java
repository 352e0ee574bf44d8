/*
 * Fragment-scoped Dagger component, dependent on the application component, that injects the
 * members of ContactsDatabaseFragment using the bindings declared in ContactsDatabaseModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.ContactsDatabaseModule;
import com.peltanix.science.ui.contacts.message.ContactsDatabaseFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = {ContactsDatabaseModule.class})
public interface ContactsDatabaseComponent {

    void inject(ContactsDatabaseFragment mContext);

}
