/*
 * Dagger component that injects a LikeFragment using LikeModule, with ApplicationComponent as a
 * required dependency and @PerActivity-scoped bindings cached per instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.LikeModule;
import com.peltanix.science.ui.contacts.message.like.LikeFragment;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = { LikeModule.class }
)
public interface LikeComponent {
    /**
     * 注入点赞
     *
     * @param fragment
     */
    void inject(LikeFragment fragment);
}
