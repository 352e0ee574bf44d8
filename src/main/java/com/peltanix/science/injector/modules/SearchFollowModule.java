/*
 * Dagger module supplying a SearchFollowPresenter for a fragment and a keyword given at
 * construction; the fragment fills the presenter's first two arguments and the keyword its third.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.follow.SearchFollowFragment;
import com.peltanix.science.ui.search.follow.SearchFollowPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchFollowModule {

    private SearchFollowFragment mSearchFollowFragment;
    private String keyword;

    public SearchFollowModule(SearchFollowFragment searchFollowFragment, String keyword) {
        this.mSearchFollowFragment = searchFollowFragment;
        this.keyword = keyword;
    }

    @PerActivity @Provides
    public SearchFollowPresenter provideDetailPresenter() {
        return new SearchFollowPresenter(mSearchFollowFragment, mSearchFollowFragment, keyword);
    }

}
