/*
 * Dagger module that builds a SearchCirclePresenter from a fragment and a search keyword, both
 * fixed when the module is constructed, so a different keyword needs a new module.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.circle.SearchCircleFragment;
import com.peltanix.science.ui.search.circle.SearchCirclePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchCircleModule {

    private final SearchCircleFragment mContext;
    private final String keyword;

    public SearchCircleModule(SearchCircleFragment mContext, String keyword) {
        this.mContext = mContext;
        this.keyword = keyword;
    }

    @PerActivity
    @Provides
    public SearchCirclePresenter provideDetailPresenter() {
        // The fragment fills the first two presenter arguments; keyword is passed unchanged.
        return new SearchCirclePresenter(mContext, mContext, keyword);
    }

}
