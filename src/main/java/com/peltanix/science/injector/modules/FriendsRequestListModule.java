/*
 * Dagger module that holds the FriendsRequestListActivity given at construction and builds a
 * FriendsRequestListPresenter from it, under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.contacts.message.FriendsRequestListActivity;
import com.peltanix.science.ui.contacts.message.FriendsRequestListPresenter;

import dagger.Provides;

@dagger.Module
public class FriendsRequestListModule {
    private final FriendsRequestListActivity mFriendsRequestListActivity;

    public FriendsRequestListModule(FriendsRequestListActivity context) {
        this.mFriendsRequestListActivity = context;
    }

    @PerActivity
    @Provides
    public FriendsRequestListPresenter provideDetailPresenter() {
        // The same activity fills both presenter parameters, and a new presenter is made per call.
        return new FriendsRequestListPresenter(mFriendsRequestListActivity, mFriendsRequestListActivity);
    }
}
