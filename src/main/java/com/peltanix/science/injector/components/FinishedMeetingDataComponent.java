/*
 * Component that injects FinishedMeetingDataActivity from FinishedMeetingDataModule. Its builder
 * needs an ApplicationComponent, whose exposed bindings are also available, and
 * @PerActivity-scoped bindings are held once per component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.FinishedMeetingDataModule;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDataActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {FinishedMeetingDataModule.class}
)
public interface FinishedMeetingDataComponent {
    /**
     * 注入FinishedMeetingDataActivity
     *
     * @param activity
     */
    void inject(FinishedMeetingDataActivity activity);
}
