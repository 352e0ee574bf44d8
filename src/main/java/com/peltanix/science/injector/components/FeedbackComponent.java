/*
 * Dagger component for FeedbackActivity. It combines FeedbackModule with the bindings
 * ApplicationComponent exposes, and keeps @PerActivity-scoped bindings once per instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.FeedbackModule;
import com.peltanix.science.ui.me.feedback.FeedbackActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = FeedbackModule.class
)
public interface FeedbackComponent {
    /**
     * 注入意见反馈
     *
     * @param activity
     */
    void inject(FeedbackActivity activity);
}
