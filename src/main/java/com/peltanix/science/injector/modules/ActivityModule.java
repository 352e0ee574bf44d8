/*
 * A Dagger module that provides the instance given to its constructor as Activity, so each
 * injection from one module instance gets that same activity.
 */
package com.peltanix.science.injector.modules;

import android.app.Activity;

import com.peltanix.science.injector.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Activity-scoped module; binds the activity that built it.
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    @PerActivity
    Activity getActivity() {
        return mActivity;
    }
}
