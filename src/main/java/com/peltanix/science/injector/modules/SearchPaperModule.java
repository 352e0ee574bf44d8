/*
 * Dagger module that builds a SearchPaperPresenter from a fragment, a search type and a keyword,
 * all fixed at construction, so one module instance always yields presenters for that same search.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.paper.SearchPaperFragment;
import com.peltanix.science.ui.search.paper.SearchPaperPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchPaperModule {

    private final SearchPaperFragment mSearchPaperFragment;
    private final int searchType;
    private final String keyword;

    public SearchPaperModule(SearchPaperFragment fragment, int searchType, String keyword) {
        this.mSearchPaperFragment = fragment;
        this.searchType = searchType;
        this.keyword = keyword;
    }

    @PerActivity
    @Provides
    public SearchPaperPresenter provideDetailPresenter() {
        // The three stored values go to the presenter unchanged, in the order fragment, type,
        // keyword.
        return new SearchPaperPresenter(mSearchPaperFragment, searchType, keyword);
    }
}
