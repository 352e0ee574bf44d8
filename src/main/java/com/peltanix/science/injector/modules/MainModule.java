/*
 * Dagger module that stores the MainActivity and builds a new MainPresenter from it in
 * providePresenter, the method MainModule_ProvidePresenterFactory calls.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.MainActivity;
import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.main.MainPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    /**
     * Only the constructor assigns this activity.
     */
    private MainActivity  mMainActivity;

    public MainModule(MainActivity mainActivity) {
        mMainActivity=mainActivity;
    }

    @PerActivity
    @Provides
    public MainPresenter providePresenter() {
        return new MainPresenter(mMainActivity);
    }

}
