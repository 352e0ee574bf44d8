/*
 * Builds a MyResumePresenter from the MyResumeActivity passed to the constructor, creating a new
 * presenter on each call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.me.talent.MyResumeActivity;
import com.peltanix.science.ui.me.talent.MyResumePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyResumeModule {
    private final MyResumeActivity mMyResumeActivity;

    public MyResumeModule(MyResumeActivity mMyResumeActivity) {
        this.mMyResumeActivity = mMyResumeActivity;
    }

    @PerActivity
    @Provides
    public MyResumePresenter provideDetailPresenter() {
        // Nothing is cached here, so every call returns a separate presenter bound to the same
        // activity.
        return new MyResumePresenter(mMyResumeActivity);
    }
}
