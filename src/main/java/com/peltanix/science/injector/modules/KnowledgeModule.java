/*
 * Provides the knowledge screen's presenter, built around the fragment passed in at construction.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.knowledge.KnowledgeFragment;
import com.peltanix.science.ui.knowledge.KnowledgePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class KnowledgeModule {
    private KnowledgeFragment mKnowledgeFragment;

    public KnowledgeModule(KnowledgeFragment mKnowledgeFragment) {
        this.mKnowledgeFragment = mKnowledgeFragment;
    }

    @PerActivity
    @Provides
    public KnowledgePresenter provideDetailPresenter() {
        // One fragment serves as both the knowledge view and the load-data view, so it must
        // implement both interfaces.
        return new KnowledgePresenter(mKnowledgeFragment, mKnowledgeFragment);
    }

}
