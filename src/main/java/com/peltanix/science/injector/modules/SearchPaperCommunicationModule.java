/*
 * Dagger module that builds a SearchPaperCommunicationPresenter for a fragment and a keyword given
 * at construction; both fields are final, so the keyword stays fixed for the module's life.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.paper.SearchPaperCommunicationFragment;
import com.peltanix.science.ui.search.paper.SearchPaperCommunicationPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchPaperCommunicationModule {

    private final SearchPaperCommunicationFragment mContext;
    private final String keyword;

    public SearchPaperCommunicationModule(SearchPaperCommunicationFragment mContext, String keyword) {
        this.mContext = mContext;
        this.keyword = keyword;
    }

    @PerActivity
    @Provides
    public SearchPaperCommunicationPresenter provideDetailPresenter() {
        // The fragment fills both of the first two arguments, with the keyword last and passed
        // unchanged.
        return new SearchPaperCommunicationPresenter(mContext, mContext, keyword);
    }

}
