/*
 * Dagger component that injects a FollowCircleFragment from FollowCircleModule. It depends on
 * ApplicationComponent and is annotated @PerActivity, so bindings with that scope are cached per
 * instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.FollowCircleModule;
import com.peltanix.science.ui.communication.remind.FollowCircleFragment;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = { FollowCircleModule.class }
)
public interface FollowCircleComponent {
    /**
     * 注入关注的人的动态
     *
     * @param fragment
     */
    void inject(FollowCircleFragment fragment);
}
