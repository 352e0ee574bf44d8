package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.paper.SearchPaperCommunicationFragment;

import dagger.Component;

/**
 * Scoped per activity, so a binding scoped the same way is created once per component instance.
 * Requires an ApplicationComponent at build time.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {})
public interface SearchPaperCommunicationComponent {
    /**
     * Fills the injectable fields of the given fragment from this component's module.
     */
    void inject(SearchPaperCommunicationFragment mSearchPaperCommunicationFragment);
}
