/*
 * Dagger module that holds the FriendsListActivity given at construction and builds a
 * FriendsListPresenter from it, under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.contacts.message.FriendsListActivity;
import com.peltanix.science.ui.contacts.message.FriendsListPresenter;

import dagger.Provides;

@dagger.Module
public class FriendsListModule {
    private final FriendsListActivity mFriendsListActivity;

    public FriendsListModule(FriendsListActivity context) {
        this.mFriendsListActivity = context;
    }

    @PerActivity
    @Provides
    public FriendsListPresenter provideDetailPresenter() {
        // Each call constructs a new presenter around the same activity.
        return new FriendsListPresenter(mFriendsListActivity);
    }
}
