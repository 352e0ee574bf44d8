/*
 * Provides a RecommendPresenter bound to one RecommendFragment. The fragment is captured when the
 * module is built and handed to a new presenter on each provideDetailPresenter call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.found.RecommendFragment;
import com.peltanix.science.ui.found.RecommendPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RecommendModule {

    /**
     * Final and set once, so every presenter this module builds shares the same fragment.
     */
    private final RecommendFragment mRecommendFragment;

    public RecommendModule(RecommendFragment recommendFragment) {
        mRecommendFragment = recommendFragment;
    }

    /**
     * Provides <code>RecommendPresenter</code> type instance.
     *
     * @return <code>RecommendPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public RecommendPresenter provideDetailPresenter() {
        return new RecommendPresenter(mRecommendFragment);
    }
}
