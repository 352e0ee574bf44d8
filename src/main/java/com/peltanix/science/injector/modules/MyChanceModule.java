/*
 * Builds a MyChancePresenter for the injector from the MyChanceActivity stored at construction,
 * creating a new presenter on every call of the provider method.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.chance.MyChanceActivity;
import com.peltanix.science.ui.me.chance.MyChancePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyChanceModule {
    /**
     * Set once by the constructor and reused for each presenter made.
     */
    private final MyChanceActivity mMyChanceActivity;

    public MyChanceModule(MyChanceActivity mMyChanceActivity) {
        this.mMyChanceActivity = mMyChanceActivity;
    }

    @PerActivity
    @Provides
    public MyChancePresenter provideDetailPresenter() {
        return new MyChancePresenter(mMyChanceActivity);
    }
}
