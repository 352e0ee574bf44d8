/*
 * Activity-scoped Dagger component, dependent on the application component, that injects
 * CreateMeetingActivity using the bindings declared in CreateMeetingModule.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.CreateMeetingModule;
import com.peltanix.science.ui.meeting.CreateMeetingActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CreateMeetingModule.class})
public interface CreateMeetingComponent {

    void inject(CreateMeetingActivity activity);

}
