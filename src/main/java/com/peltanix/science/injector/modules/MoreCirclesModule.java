/*
 * Holds a MoreCirclesActivity and a search keyword, and builds a MoreCirclesPresenter from them
 * when the injector requests one.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.circle.more_circles.MoreCirclesActivity;
import com.peltanix.science.ui.search.circle.more_circles.MoreCirclesPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MoreCirclesModule {
    private final MoreCirclesActivity mContext;

    private final String keyword;

    public MoreCirclesModule(MoreCirclesActivity mContext, String keyword) {
        this.mContext = mContext;
        this.keyword = keyword;
    }

    @PerActivity
    @Provides
    public MoreCirclesPresenter provideDetailPresenter() {
        // The same activity fills both of the presenter's first two parameters, and the keyword is
        // passed as given. A new presenter is made on each call.
        return new MoreCirclesPresenter(mContext,mContext,keyword);
    }
}
