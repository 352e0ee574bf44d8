/*
 * Dagger module supplying a SearchContactsListPresenter for an activity and a keyword captured at
 * construction; every presenter this module builds uses that same keyword.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.SearchContactsActivity;
import com.peltanix.science.ui.search.SearchContactsListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchContactsListModule {

    private final SearchContactsActivity mContext;
    private final String keyword;

    public SearchContactsListModule(SearchContactsActivity mContext, String keyword) {
        this.mContext = mContext;
        this.keyword = keyword;
    }

    @PerActivity
    @Provides
    public SearchContactsListPresenter provideDetailPresenter() {
        // The activity fills both of the first two constructor arguments, with the keyword third.
        return new SearchContactsListPresenter(mContext, mContext, keyword);
    }

}
