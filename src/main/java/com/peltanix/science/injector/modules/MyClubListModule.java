/*
 * Builds a MyClubListPresenter from the stored MyClubListActivity whenever the injector asks, one
 * new presenter per call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.club.MyClubListActivity;
import com.peltanix.science.ui.club.MyClubListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyClubListModule {
    private final MyClubListActivity mMyClubListActivity;

    public MyClubListModule(MyClubListActivity mMyClubListActivity) {
        this.mMyClubListActivity = mMyClubListActivity;
    }

    @PerActivity
    @Provides
    public MyClubListPresenter provideDetailPresenter() {
        // The activity passed to the constructor is handed straight to the presenter, and the
        // module keeps no presenter of its own.
        return new MyClubListPresenter(mMyClubListActivity);
    }
}
