package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.RecommendListModule;
import com.peltanix.science.ui.found.RecommendListFragment;

import dagger.Component;

/**
 * Scoped per activity, so a binding scoped the same way is created once per component instance.
 * Requires an ApplicationComponent at build time.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RecommendListModule.class)
public interface RecommendListComponent {
    /**
     * Fills the injectable fields of the given fragment from this component's module.
     */
    void inject(RecommendListFragment mRecommendListFragment);
}
