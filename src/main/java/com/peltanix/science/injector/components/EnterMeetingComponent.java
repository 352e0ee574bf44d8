package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.EnterMeetingModule;
import com.peltanix.science.ui.meeting.EnterMeetingActivity;

import dagger.Component;

/**
 * 进入会议 注入器
 *
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = { EnterMeetingModule.class }
)
public interface EnterMeetingComponent {
    /**
     * 注入EnterMeetingActivity
     *
     * @param activity
     */
    void inject(EnterMeetingActivity activity);
}
