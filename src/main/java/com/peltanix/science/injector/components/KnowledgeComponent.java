/*
 * Declares the activity-scoped injection graph that fills a KnowledgeFragment from
 * KnowledgeModule, with ApplicationComponent as a dependency.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.injector.modules.KnowledgeModule;
import com.peltanix.science.ui.knowledge.KnowledgeFragment;

import dagger.Component;

@PerActivity
@Component(modules = KnowledgeModule.class, dependencies = ApplicationComponent.class)

public interface KnowledgeComponent {

    void inject(KnowledgeFragment mKnowledgeFragment);
}
