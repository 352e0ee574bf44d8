/*
 * Builds a MyThemePresenter from the stored MyThemeFragment each time the injector asks, one new
 * presenter per call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.communication.remind.MyThemeFragment;
import com.peltanix.science.ui.communication.remind.MyThemePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyThemeModule {
    private final MyThemeFragment mContext;

    public MyThemeModule(MyThemeFragment mContext) {
        this.mContext = mContext;
    }

    @PerActivity
    @Provides
    public MyThemePresenter provideDetailPresenter() {
        // The fragment given at construction is the presenter's only argument.
        return new MyThemePresenter(mContext);
    }
}
