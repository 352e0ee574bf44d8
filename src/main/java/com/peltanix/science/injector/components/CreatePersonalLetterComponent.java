/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * CreatePersonalLetterActivity using the bindings declared in CreatePersonalLetterModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.CreatePersonalLetterModule;
import com.peltanix.science.ui.letter.CreatePersonalLetterActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = CreatePersonalLetterModule.class)
public interface CreatePersonalLetterComponent {

    void inject(CreatePersonalLetterActivity activity);

}
