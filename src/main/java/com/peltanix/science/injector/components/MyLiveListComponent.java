package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.MyLiveListModule;
import com.peltanix.science.ui.me.MyLiveListFragment;

import dagger.Component;

/**
 * Scoped per fragment, so a binding scoped the same way is created once per component instance.
 * Requires an ApplicationComponent at build time.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = MyLiveListModule.class)
public interface MyLiveListComponent {
    /**
     * Fills the injectable fields of the given fragment from this component's module.
     */
    void inject(MyLiveListFragment mMyLiveListFragment);
}
