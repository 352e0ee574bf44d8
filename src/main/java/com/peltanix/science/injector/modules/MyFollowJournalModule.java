/*
 * Holds a MyFollowJournalActivity and builds a MyFollowJournalPresenter from it on each request
 * from the injector.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.follow.MyFollowJournalActivity;
import com.peltanix.science.ui.follow.MyFollowJournalPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyFollowJournalModule {
    private final MyFollowJournalActivity mMyFollowJournalActivity;

    public MyFollowJournalModule(MyFollowJournalActivity mMyFollowJournalActivity) {
        this.mMyFollowJournalActivity = mMyFollowJournalActivity;
    }

    @PerActivity
    @Provides
    public MyFollowJournalPresenter provideDetailPresenter() {
        // The one activity fills both constructor parameters of the presenter. Each call produces
        // a separate presenter instance.
        return new MyFollowJournalPresenter(mMyFollowJournalActivity, mMyFollowJournalActivity);
    }
}
