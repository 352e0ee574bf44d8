/*
 * Dagger module that builds a SearchScholarStatusPresenter for one SearchScholarStatusActivity and
 * a search keyword, both captured when the module is constructed and annotated @PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.register.claim.SearchScholarStatusActivity;
import com.peltanix.science.ui.register.claim.SearchScholarStatusPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchScholarStatusModule {

    private final SearchScholarStatusActivity mContext;
    private final String keyword;

    public SearchScholarStatusModule(SearchScholarStatusActivity context,String keyword) {
        this.mContext = context;
        this.keyword = keyword;
    }

    @PerActivity
    @Provides
    public SearchScholarStatusPresenter provideDetailPresenter() {
        // The activity is passed as both of the first two arguments, so it has to satisfy both
        // parameter types of the presenter constructor.
        return new SearchScholarStatusPresenter(mContext,mContext,keyword);
    }
}
