/*
 * Builds a MyLiveListPresenter from the stored MyLiveListFragment, one new presenter per call of
 * the provider method.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.me.MyLiveListFragment;
import com.peltanix.science.ui.me.MyLiveListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyLiveListModule {
    private MyLiveListFragment mMyLiveListFragment;

    public MyLiveListModule(MyLiveListFragment mMyLiveListFragment) {
        this.mMyLiveListFragment = mMyLiveListFragment;
    }

    @PerFragment
    @Provides
    public MyLiveListPresenter provideDetailPresenter() {
        // The fragment kept since construction is the presenter's only argument.
        return new MyLiveListPresenter(mMyLiveListFragment);
    }
}
