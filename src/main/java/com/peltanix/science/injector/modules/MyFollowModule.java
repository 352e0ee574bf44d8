/*
 * Holds a MyFollowFragment and an int type, and passes both to a new MyFollowPresenter each time
 * the injector requests one.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.follow.MyFollowFragment;
import com.peltanix.science.ui.follow.MyFollowPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyFollowModule {
    private MyFollowFragment mMyFollowFragment;
    /**
     * Stored as given with no range check and forwarded to the presenter unchanged.
     */
    private int type;

    public MyFollowModule(MyFollowFragment mMyFollowFragment,int type) {
        this.mMyFollowFragment = mMyFollowFragment;
        this.type = type;
    }

    @PerActivity
    @Provides
    public MyFollowPresenter provideDetailPresenter() {
        return new MyFollowPresenter(mMyFollowFragment,mMyFollowFragment,type);
    }
}
