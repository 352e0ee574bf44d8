/*
 * Dagger component for FinishedMeetingDetailActivity. It pairs FinishedMeetingDetailModule with
 * the ApplicationComponent dependency, and caches bindings marked @PerActivity for the life of
 * each component instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.FinishedMeetingDetailModule;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {FinishedMeetingDetailModule.class}
)
public interface FinishedMeetingDetailComponent {
    /**
     * 注入FinishedMeetingDetailActivity
     *
     * @param activity
     */
    void inject(FinishedMeetingDetailActivity activity);
}
