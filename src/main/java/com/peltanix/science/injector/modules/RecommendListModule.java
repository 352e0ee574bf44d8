/*
 * Supplies RecommendListPresenter for one list fragment. The fragment and an integer classifyId
 * are fixed at construction, then passed into a new presenter on each provideDetailPresenter call.
 * Two modules built with different ids, for example 1 and 2, yield presenters for those two ids.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.found.RecommendListFragment;
import com.peltanix.science.ui.found.RecommendListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RecommendListModule {

    private final RecommendListFragment mRecommendListFragment;
    /**
     * A primitive int, so it can never be null. Any value, including 0 or a negative number, is
     * forwarded unchanged.
     */
    private final int classifyId;

    public RecommendListModule(RecommendListFragment recommendListFragment, int classifyId) {
        mRecommendListFragment = recommendListFragment;
        this.classifyId = classifyId;
    }

    /**
     * Provides <code>RecommendListPresenter</code> type instance.
     *
     * @return <code>RecommendListPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public RecommendListPresenter provideDetailPresenter() {
        // The fragment fills both of the first two constructor parameters.
        return new RecommendListPresenter(mRecommendListFragment, mRecommendListFragment, classifyId);
    }
}
