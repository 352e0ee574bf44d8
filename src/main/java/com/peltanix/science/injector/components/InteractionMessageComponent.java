/*
 * Dagger component for InteractionMessageActivity. It combines InteractionMessageModule with the
 * required ApplicationComponent dependency, and keeps one copy of each @PerActivity-scoped binding
 * per instance.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.InteractionMessageModule;
import com.peltanix.science.ui.me.message.InteractionMessageActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {InteractionMessageModule.class}
)
public interface InteractionMessageComponent {
    /**
     * 注入InteractionMessageActivity
     *
     * @param activity
     */
    void inject(InteractionMessageActivity activity);
}
