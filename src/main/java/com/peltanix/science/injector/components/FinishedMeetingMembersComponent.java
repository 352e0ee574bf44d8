/*
 * Injects FinishedMeetingMembersActivity using FinishedMeetingMembersModule and the bindings
 * ApplicationComponent exposes. ApplicationComponent must be supplied to the builder, and
 * @PerActivity-scoped values are created once per component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.FinishedMeetingMembersModule;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingMembersActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {FinishedMeetingMembersModule.class}
)
public interface FinishedMeetingMembersComponent {
    /**
     * 注入FinishedMeetingMembersActivity
     *
     * @param activity
     */
    void inject(FinishedMeetingMembersActivity activity);
}
