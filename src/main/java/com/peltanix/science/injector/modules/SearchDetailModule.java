/*
 * Dagger module that builds a SearchDetailPresenter for one activity and one paperId, both stored
 * at construction; the presenter receives the activity twice, followed by the paperId.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.ui.search.SearchDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchDetailModule {

    private SearchDetailActivity mSearchDetailActivity;
    /**
     * Forwarded as given; null or empty ids are not checked here.
     */
    private String paperId;

    public SearchDetailModule(SearchDetailActivity searchDetailActivity, String paperId) {
        this.mSearchDetailActivity = searchDetailActivity;
        this.paperId = paperId;
    }

    @PerActivity @Provides
    public SearchDetailPresenter provideDetailPresenter() {
        return new SearchDetailPresenter(mSearchDetailActivity, mSearchDetailActivity, paperId);
    }

}
