/*
 * Dagger module supplying a SearchScienceLivePresenter for a fragment and a search keyword, both
 * fixed when the module is created.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.live.SearchScienceLiveFragment;
import com.peltanix.science.ui.search.live.SearchScienceLivePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchLiveModule {

    private final SearchScienceLiveFragment mContext;
    private final String keyword;

    public SearchLiveModule(SearchScienceLiveFragment mContext, String keyword) {
        this.mContext = mContext;
        this.keyword = keyword;
    }

    @PerActivity
    @Provides
    public SearchScienceLivePresenter provideDetailPresenter() {
        // The fragment occupies the first two constructor arguments and the keyword the third;
        // nothing here checks keyword for null or empty.
        return new SearchScienceLivePresenter(mContext, mContext, keyword);
    }

}
