package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.injector.modules.SubscribeLiveModule;
import com.peltanix.science.ui.communication.remind.SubscribeLiveActivity;

import dagger.Component;

/**
 * Scoped per fragment, so a binding scoped the same way is created once per component instance.
 * Requires an ApplicationComponent at build time.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = SubscribeLiveModule.class)
public interface SubscribeLiveComponent {
    /**
     * Fills the injectable fields of the given activity from this component's module.
     */
    void inject(SubscribeLiveActivity mSubscribeLiveActivity);
}
