package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.MyFollowModule;
import com.peltanix.science.ui.follow.MyFollowFragment;

import dagger.Component;

/**
 * Scoped per fragment, so a binding scoped the same way is created once per component instance.
 * Requires an ApplicationComponent at build time.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = MyFollowModule.class)
public interface MyFollowComponent {
    /**
     * Fills the injectable fields of the given fragment from this component's module.
     */
    void inject(MyFollowFragment mMyFollowFragment);
}
