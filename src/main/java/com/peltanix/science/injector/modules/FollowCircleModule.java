/*
 * Dagger module that keeps a FollowCircleFragment and builds a FollowCirclePresenter from it; the
 * provider carries the PerActivity scope annotation though its source is a fragment.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.communication.remind.FollowCircleFragment;
import com.peltanix.science.ui.communication.remind.FollowCirclePresenter;

import dagger.Provides;

@dagger.Module
public class FollowCircleModule {

    private final FollowCircleFragment mContext;

    public FollowCircleModule(FollowCircleFragment context) {
        this.mContext = context;
    }

    @PerActivity
    @Provides
    public FollowCirclePresenter provideDetailPresenter() {
        // Each call builds a new presenter around the same fragment.
        return new FollowCirclePresenter(mContext);
    }
}
