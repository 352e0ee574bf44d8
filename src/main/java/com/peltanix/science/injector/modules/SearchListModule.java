/*
 * Dagger module that builds a SearchListPresenter from a SearchActivity and a search key, both
 * captured at construction.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.search.SearchActivity;
import com.peltanix.science.ui.search.SearchListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchListModule {

    private final SearchActivity mSearchActivity;
    private final String mKey;

    public SearchListModule(SearchActivity mSearchActivity, String key) {
        this.mSearchActivity = mSearchActivity;
        this.mKey = key;
    }

    @PerActivity
    @Provides
    public SearchListPresenter provideDetailPresenter() {
        // Unlike the other search modules here, the activity is passed once, followed by the key.
        return new SearchListPresenter(mSearchActivity, mKey);
    }

}
